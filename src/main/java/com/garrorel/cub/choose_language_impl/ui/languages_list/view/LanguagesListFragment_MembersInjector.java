/*
 * Sets a LanguagesListFragment's abstractViewModelFactory field. The instance method injectMembers
 * pulls a factory from the stored Provider. The static injectAbstractViewModelFactory takes a
 * ready factory, and this feature's component calls it with its cached one.
 */
package com.garrorel.cub.choose_language_impl.ui.languages_list.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LanguagesListFragment_MembersInjector implements MembersInjector<LanguagesListFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public LanguagesListFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<LanguagesListFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new LanguagesListFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LanguagesListFragment instance) {
    // A new get call is made on each injection, so whether fragments share one factory depends on
    // the Provider passed in.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(LanguagesListFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes the field directly, so the field must be visible from this package, and it is
    // overwritten on every call.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
