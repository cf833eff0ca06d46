/*
 * Builds a WinnerViewModel from a SavedStateHandle supplied by the caller and a ProfileInteractor
 * taken from the stored Provider. get fetches the interactor on each call and forwards to
 * newInstance, which calls the constructor. Callers that already hold both arguments can use
 * newInstance directly.
 */
package com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class WinnerViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public WinnerViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public WinnerViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static WinnerViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new WinnerViewModel_Factory(profileInteractorProvider);
  }

  public static WinnerViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new WinnerViewModel(handle, profileInteractor);
  }
}
