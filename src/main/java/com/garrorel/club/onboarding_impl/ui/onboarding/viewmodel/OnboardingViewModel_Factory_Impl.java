/*
 * Adapts the delegate factory to the OnboardingViewModel.Factory interface, so callers pass only a
 * SavedStateHandle and the interactor is filled in by the delegate.
 */
package com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class OnboardingViewModel_Factory_Impl implements OnboardingViewModel.Factory {
  private final OnboardingViewModel_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains the adapter through the static create, which wraps it
   * in a provider.
   */
  OnboardingViewModel_Factory_Impl(OnboardingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OnboardingViewModel create(SavedStateHandle param0) {
    return delegateFactory.get(param0);
  }

  public static javax.inject.Provider<OnboardingViewModel.Factory> create(
      OnboardingViewModel_Factory delegateFactory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new OnboardingViewModel_Factory_Impl(delegateFactory));
  }
}
