/*
 * Sets the view-model factory field on a ChronicDiseasesFragment that already exists. It takes the
 * value from a Provider each time injectMembers runs.
 */
package com.bramenia.page_profile_impl.ui.chronic_diseases.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ChronicDiseasesFragment}.
 */
public final class ChronicDiseasesFragment_MembersInjector implements MembersInjector<ChronicDiseasesFragment> {
  /**
   * This provider is queried once per injectMembers call. Whether several fragments share one
   * factory depends on how the provider scopes its value.
   */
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
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Static, so callers can assign a factory directly without any provider. It writes the field
   * with no null check, so a null argument leaves the field null.
   */
  public static void injectAbstractViewModelFactory(ChronicDiseasesFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
