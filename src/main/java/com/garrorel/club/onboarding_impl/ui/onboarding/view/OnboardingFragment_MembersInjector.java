/*
 * Injects an OnboardingFragment's abstractViewModelFactory field from the provider given at
 * construction. injectMembers fetches a value from that provider on each call and hands it to the
 * static setter. Code that already holds a factory can call the setter directly and skip the
 * provider.
 */
package com.garrorel.club.onboarding_impl.ui.onboarding.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public OnboardingFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new OnboardingFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one factory
    // depends on how that provider caches, not on this class.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(OnboardingFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns the field directly, so OnboardingFragment must keep it non-private and reachable
    // from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
