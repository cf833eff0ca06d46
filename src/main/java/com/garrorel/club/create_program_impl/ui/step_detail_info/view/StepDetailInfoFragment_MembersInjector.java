/*
 * Gives a StepDetailInfoFragment its InjectingSavedStateViewModelFactory by writing the
 * abstractViewModelFactory field. Construction fixes the provider. Each injectMembers call fetches
 * a factory from it and delegates to injectAbstractViewModelFactory. Injecting the same fragment
 * twice therefore overwrites the field with whatever the provider returns the second time.
 */
package com.garrorel.club.create_program_impl.ui.step_detail_info.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepDetailInfoFragment_MembersInjector implements MembersInjector<StepDetailInfoFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public StepDetailInfoFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<StepDetailInfoFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new StepDetailInfoFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StepDetailInfoFragment instance) {
    // The provider is queried here, at injection time, not when the injector is built.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(StepDetailInfoFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
