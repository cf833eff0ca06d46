/*
 * Assigns the view-model factory that a StepInfoFragment relies on. The injector keeps a provider
 * from its constructor or create. On each injectMembers call it gets a factory from that provider
 * and stores it through injectAbstractViewModelFactory. A null from the provider would be stored
 * as is, since the setter does no check.
 */
package com.garrorel.club.create_program_impl.ui.step_info.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepInfoFragment_MembersInjector implements MembersInjector<StepInfoFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public StepInfoFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<StepInfoFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new StepInfoFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StepInfoFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(StepInfoFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The field is written directly, so it must be visible to this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
