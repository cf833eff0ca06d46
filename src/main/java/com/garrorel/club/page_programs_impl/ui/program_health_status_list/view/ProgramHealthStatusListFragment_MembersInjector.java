/*
 * Gives a ProgramHealthStatusListFragment its view-model factory. The injector keeps a Provider,
 * and each injectMembers call obtains one factory from it and writes it into the fragment's
 * abstractViewModelFactory field. The static injectAbstractViewModelFactory does only the write,
 * so a caller that already holds a factory can assign it without constructing an injector.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramHealthStatusListFragment_MembersInjector implements MembersInjector<ProgramHealthStatusListFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramHealthStatusListFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramHealthStatusListFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramHealthStatusListFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramHealthStatusListFragment instance) {
    // The Provider is asked on every call, so the stored factory is whatever it returns at
    // injection time.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramHealthStatusListFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Direct field write, so the fragment's field must remain accessible from this package for
    // this to compile.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
