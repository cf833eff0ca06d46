/*
 * Sets the view model factory field on a CategoryProgramsFragment that already exists, following
 * Dagger's MembersInjector contract. The Provider given at construction or through create is read
 * each time injectMembers runs. The value then goes through the static
 * injectAbstractViewModelFactory, which writes the fragment field directly.
 */
package com.garrorel.club.page_programs_impl.ui.category_programs.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryProgramsFragment_MembersInjector implements MembersInjector<CategoryProgramsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CategoryProgramsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CategoryProgramsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CategoryProgramsFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CategoryProgramsFragment instance) {
    // Injecting the same fragment twice reads the provider again and overwrites the previous
    // factory.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Static so a caller holding a factory instance can set the field without building an injector.
   * The assignment requires the fragment field to be non-private.
   */
  public static void injectAbstractViewModelFactory(CategoryProgramsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
