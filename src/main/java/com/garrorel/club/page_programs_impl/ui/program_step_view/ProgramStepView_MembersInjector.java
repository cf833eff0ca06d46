/*
 * Puts a view-model factory into a ProgramStepView under Dagger's MembersInjector contract. The
 * constructor stores a Provider. Each injectMembers call draws one factory from it and passes it
 * to the static setter, which assigns the view's field directly. The setter is public and static,
 * so a factory already in hand can be injected without the Provider.
 */
package com.garrorel.club.page_programs_impl.ui.program_step_view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramStepView_MembersInjector implements MembersInjector<ProgramStepView> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramStepView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramStepView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramStepView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramStepView instance) {
    // One provider lookup per injected view, so sharing across views depends on the provider.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramStepView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The field is written with no check, so a null factory would be stored as is.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
