/*
 * Assigns a ChronicDiseasesFragment's abstractViewModelFactory field from a Dagger Provider so the
 * fragment can build its view models through the shared InjectingSavedStateViewModelFactory.
 * Dagger calls injectMembers on an existing fragment, which forwards to the static
 * injectAbstractViewModelFactory that does the actual write.
 */
package com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChronicDiseasesFragment_MembersInjector implements MembersInjector<ChronicDiseasesFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ChronicDiseasesFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ChronicDiseasesFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ChronicDiseasesFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChronicDiseasesFragment instance) {
    // The provider is asked for a factory on every injection, so whether fragments share one
    // factory depends on how that provider is bound.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ChronicDiseasesFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // This writes the field directly, so abstractViewModelFactory cannot be private in
    // ChronicDiseasesFragment.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
