/*
 * Supplies OnboardingInteractorImpl objects to Dagger from a single OnboardingRepository provider,
 * resolved only when get() runs; newInstance() builds one directly from a repository already in
 * hand.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_repositories.OnboardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingInteractorImpl_Factory implements Factory<OnboardingInteractorImpl> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public OnboardingInteractorImpl_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public OnboardingInteractorImpl get() {
    // The provider is asked on every call and a new interactor is constructed each time.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static OnboardingInteractorImpl_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new OnboardingInteractorImpl_Factory(onboardingRepositoryProvider);
  }

  public static OnboardingInteractorImpl newInstance(OnboardingRepository onboardingRepository) {
    return new OnboardingInteractorImpl(onboardingRepository);
  }
}
