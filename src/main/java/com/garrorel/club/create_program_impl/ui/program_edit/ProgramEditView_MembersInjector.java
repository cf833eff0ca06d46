/*
 * Supplies a ProgramEditView with its InjectingSavedStateViewModelFactory through Dagger members
 * injection. The provider is kept from construction; each injectMembers call asks it for a factory
 * and routes that factory through the static injectAbstractViewModelFactory, which performs the
 * field write.
 */
package com.garrorel.club.create_program_impl.ui.program_edit;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramEditView_MembersInjector implements MembersInjector<ProgramEditView> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramEditView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramEditView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramEditView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramEditView instance) {
    // The provider is asked anew on every injection rather than once when the injector is built.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramEditView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Until this assignment runs, the view's field holds whatever it was initialised to, so the
    // view must not use it before injection.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
