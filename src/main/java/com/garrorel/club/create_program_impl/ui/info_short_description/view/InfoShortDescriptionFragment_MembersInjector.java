/*
 * Fills the view-model factory field of an InfoShortDescriptionFragment through Dagger members
 * injection. The injector keeps a provider, and injectMembers takes one factory from it and hands
 * it to the static setter, which writes the field directly.
 */
package com.garrorel.club.create_program_impl.ui.info_short_description.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoShortDescriptionFragment_MembersInjector implements MembersInjector<InfoShortDescriptionFragment> {
  /**
   * Queried once for each injectMembers call and never at construction, so building the injector
   * does not resolve a factory.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public InfoShortDescriptionFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<InfoShortDescriptionFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new InfoShortDescriptionFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoShortDescriptionFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(InfoShortDescriptionFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // This is a direct field write, so the field must be visible to this package, and a second
    // injection replaces the earlier factory.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
