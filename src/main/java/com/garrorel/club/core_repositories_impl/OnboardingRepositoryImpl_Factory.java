/*
 * Builds OnboardingRepositoryImpl objects around a PreferencesManager taken from a provider. get
 * reads the manager and passes it through newInstance to the constructor.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingRepositoryImpl_Factory implements Factory<OnboardingRepositoryImpl> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public OnboardingRepositoryImpl_Factory(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public OnboardingRepositoryImpl get() {
    // No instance is retained, so repeated calls give separate repositories that may share one
    // manager.
    return newInstance(preferencesManagerProvider.get());
  }

  public static OnboardingRepositoryImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new OnboardingRepositoryImpl_Factory(preferencesManagerProvider);
  }

  public static OnboardingRepositoryImpl newInstance(PreferencesManager preferencesManager) {
    return new OnboardingRepositoryImpl(preferencesManager);
  }
}
