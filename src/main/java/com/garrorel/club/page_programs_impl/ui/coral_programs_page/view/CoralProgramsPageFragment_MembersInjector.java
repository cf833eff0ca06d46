/*
 * Fills the view model factory field of a CoralProgramsPageFragment. injectMembers takes an
 * InjectingSavedStateViewModelFactory from the stored provider and passes it to the static setter,
 * which writes the fragment's field directly. The injector keeps no state beyond that provider, so
 * one injector can serve any number of fragments.
 */
package com.garrorel.club.page_programs_impl.ui.coral_programs_page.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoralProgramsPageFragment_MembersInjector
    implements MembersInjector<CoralProgramsPageFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CoralProgramsPageFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CoralProgramsPageFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CoralProgramsPageFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CoralProgramsPageFragment instance) {
    // Calls get on every injection, so each fragment receives what the provider returns at that
    // moment, with nothing cached here.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. It assigns the fragment's field
   * directly, so that field must be visible from this package.
   */
  public static void injectAbstractViewModelFactory(CoralProgramsPageFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
