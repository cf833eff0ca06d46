/*
 * Puts a view-model factory into a ProgramPaymentFragment under Dagger's MembersInjector contract.
 * The injector keeps one Provider. Each injectMembers call asks that Provider for a factory and
 * passes it to the static setter, which writes it straight into the fragment's field. Code that
 * already holds a factory can call the static setter directly and skip the provider.
 */
package com.garrorel.club.page_programs_impl.ui.program_payment.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramPaymentFragment_MembersInjector implements MembersInjector<ProgramPaymentFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramPaymentFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramPaymentFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramPaymentFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramPaymentFragment instance) {
    // The provider is asked once per call, so whether fragments share one factory depends on how
    // the provider is bound.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramPaymentFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Plain field assignment, so the fragment's field must be visible to this package; until this
    // runs the field keeps its prior value.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
