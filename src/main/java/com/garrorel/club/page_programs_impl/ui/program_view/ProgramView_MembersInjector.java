/*
 * Puts a view-model factory into a ProgramView under Dagger's MembersInjector contract. The
 * Provider is kept from construction. injectMembers takes one factory from it per call and gives
 * it to the static setter, which assigns the view's field. A caller holding a factory may use the
 * setter directly.
 */
package com.garrorel.club.page_programs_impl.ui.program_view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramView_MembersInjector implements MembersInjector<ProgramView> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramView instance) {
    // The provider is asked again for every view, so whether views share one factory is set by its
    // binding.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns without checks, so the field must be reachable from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
