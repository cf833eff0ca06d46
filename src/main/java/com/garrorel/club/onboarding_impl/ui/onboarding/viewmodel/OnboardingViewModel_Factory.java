/*
 * Builds OnboardingViewModel objects from two inputs. The SavedStateHandle comes from the caller
 * on each request. The OnboardingInteractor is pulled from a provider. Because the handle is only
 * known at call time, get takes it as an argument.
 */
package com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.OnboardingInteractor;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory {
  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  public OnboardingViewModel_Factory(
      Provider<OnboardingInteractor> onboardingInteractorProvider) {
    this.onboardingInteractorProvider = onboardingInteractorProvider;
  }

  public OnboardingViewModel get(SavedStateHandle savedStateHandle) {
    // The interactor is fetched fresh from the provider on every call, while the handle is passed
    // through unchanged.
    return newInstance(savedStateHandle, onboardingInteractorProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingInteractor> onboardingInteractorProvider) {
    return new OnboardingViewModel_Factory(onboardingInteractorProvider);
  }

  /**
   * Skips the provider entirely, so callers that already hold an interactor can construct the view
   * model directly.
   */
  public static OnboardingViewModel newInstance(SavedStateHandle savedStateHandle,
      OnboardingInteractor onboardingInteractor) {
    return new OnboardingViewModel(savedStateHandle, onboardingInteractor);
  }
}
