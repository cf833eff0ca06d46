/*
 * Injects the view-model factory into a ProgramStepEditView. The injector stores a Provider of
 * InjectingSavedStateViewModelFactory; injectMembers fetches one factory per call and passes it to
 * the static injectAbstractViewModelFactory, which assigns the view's field directly, so that
 * field must be accessible from this package.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramStepEditView_MembersInjector implements MembersInjector<ProgramStepEditView> {
  /**
   * Read only inside injectMembers; calling the static setter directly bypasses this provider.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramStepEditView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramStepEditView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramStepEditView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramStepEditView instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramStepEditView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
