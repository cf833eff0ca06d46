/*
 * Sets a LifestyleFragment's abstractViewModelFactory from a Dagger Provider so the fragment has
 * an InjectingSavedStateViewModelFactory for its view models. injectMembers fetches the factory
 * and hands it to the static injectAbstractViewModelFactory, which performs the assignment.
 */
package com.garrorel.club.health.question_form_impl.ui.lifestyle.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifestyleFragment_MembersInjector implements MembersInjector<LifestyleFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public LifestyleFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<LifestyleFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new LifestyleFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LifestyleFragment instance) {
    // Each injection asks the provider again; whether the same factory comes back depends on its
    // binding.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(LifestyleFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Direct assignment means the fragment's field must not be private.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
