/*
 * Constructs LifestyleViewModel instances from a caller-supplied SavedStateHandle and a
 * ProfileInteractor pulled from a Dagger Provider. get is the entry point used by the Factory_Impl
 * adapter, ending in newInstance.
 */
package com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class LifestyleViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public LifestyleViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public LifestyleViewModel get(SavedStateHandle handle) {
    // The interactor is read from the provider on each call; the handle passes through unchanged.
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static LifestyleViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new LifestyleViewModel_Factory(profileInteractorProvider);
  }

  public static LifestyleViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new LifestyleViewModel(handle, profileInteractor);
  }
}
