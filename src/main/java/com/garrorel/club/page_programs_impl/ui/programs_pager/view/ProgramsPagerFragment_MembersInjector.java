/*
 * Gives a ProgramsPagerFragment its view-model factory through Dagger member injection. The
 * injector holds a Provider from construction, either directly or through create. Each
 * injectMembers call asks that Provider for an InjectingSavedStateViewModelFactory and passes it
 * to the static setter, which writes the fragment's field.
 */
package com.garrorel.club.page_programs_impl.ui.programs_pager.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramsPagerFragment_MembersInjector implements MembersInjector<ProgramsPagerFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramsPagerFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramsPagerFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramsPagerFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramsPagerFragment instance) {
    // The Provider is asked again on every call, so whether two fragments share one factory
    // depends on how that Provider is bound.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramsPagerFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
