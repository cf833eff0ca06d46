/*
 * Sets the view-model factory field on an existing ProfileHealthFragment, drawing the value from a
 * Provider whenever injectMembers is called.
 */
package com.bramenia.page_profile_impl.ui.profile_health.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ProfileHealthFragment}.
 */
public final class ProfileHealthFragment_MembersInjector implements MembersInjector<ProfileHealthFragment> {
  /**
   * Queried on each injection rather than once, so sharing a factory across fragments depends on
   * the provider's own scoping.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProfileHealthFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProfileHealthFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProfileHealthFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  /**
   * Fetches the factory and routes it through the static setter, so both injection paths assign
   * the field the same way.
   */
  @Override
  public void injectMembers(ProfileHealthFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Overwrites the field unconditionally; a null argument is stored as is.
   */
  public static void injectAbstractViewModelFactory(ProfileHealthFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
