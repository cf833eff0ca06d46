/*
 * Gives a ProgramDescriptionFragment its view-model factory. The injector keeps a Provider, and
 * each injectMembers call fetches one factory from it and stores it in the fragment's
 * abstractViewModelFactory field. The static injectAbstractViewModelFactory performs just that
 * store, letting a caller that already has a factory set it without an injector instance.
 */
package com.garrorel.club.page_programs_impl.ui.program_description.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDescriptionFragment_MembersInjector implements MembersInjector<ProgramDescriptionFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramDescriptionFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramDescriptionFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramDescriptionFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramDescriptionFragment instance) {
    // One provider lookup per call, so injecting the same fragment twice overwrites the field with
    // whatever the second lookup returns.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramDescriptionFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns the field directly, so it must stay reachable from this package or this line will
    // not compile.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
