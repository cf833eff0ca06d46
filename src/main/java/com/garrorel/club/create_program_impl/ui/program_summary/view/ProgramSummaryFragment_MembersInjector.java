/*
 * Fills the abstractViewModelFactory field of a ProgramSummaryFragment with a view-model factory
 * taken from a provider. The provider is stored when the injector is built, directly or through
 * create. injectMembers asks it for a factory on each call and passes the result to the static
 * setter, which can also be called on its own with a ready factory.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramSummaryFragment_MembersInjector implements MembersInjector<ProgramSummaryFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramSummaryFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramSummaryFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramSummaryFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramSummaryFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramSummaryFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The write has no null check, and it needs the fragment's field to be reachable from this
    // package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
