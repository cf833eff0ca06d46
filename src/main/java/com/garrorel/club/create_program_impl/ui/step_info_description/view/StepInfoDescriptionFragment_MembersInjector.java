/*
 * Supplies a StepInfoDescriptionFragment with the InjectingSavedStateViewModelFactory it needs, by
 * setting its abstractViewModelFactory field. The provider given at construction or through create
 * is kept. Each injectMembers call takes one factory from it and passes it to the static setter.
 * Code that already holds a factory can call that setter directly and skip the provider.
 */
package com.garrorel.club.create_program_impl.ui.step_info_description.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepInfoDescriptionFragment_MembersInjector implements MembersInjector<StepInfoDescriptionFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public StepInfoDescriptionFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<StepInfoDescriptionFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new StepInfoDescriptionFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StepInfoDescriptionFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(StepInfoDescriptionFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The field is written as is, with no null check, and it must be reachable from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
