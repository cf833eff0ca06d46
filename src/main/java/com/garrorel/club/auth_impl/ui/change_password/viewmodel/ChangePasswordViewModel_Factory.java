/*
 * Builds ChangePasswordViewModel instances by pairing a caller-supplied SavedStateHandle with an
 * AuthInteractor taken from a provider.
 */
package com.garrorel.club.auth_impl.ui.change_password.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AuthInteractor;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory {
  /**
   * Held as a provider rather than an instance, so the interactor is resolved only when a view
   * model is actually requested.
   */
  private final Provider<AuthInteractor> authInteractorProvider;

  public ChangePasswordViewModel_Factory(Provider<AuthInteractor> authInteractorProvider) {
    this.authInteractorProvider = authInteractorProvider;
  }

  public ChangePasswordViewModel get(SavedStateHandle savedStateHandle) {
    // The provider is read on each call; whether two view models receive the same interactor
    // depends on the provider's scoping.
    return newInstance(savedStateHandle, authInteractorProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AuthInteractor> authInteractorProvider) {
    return new ChangePasswordViewModel_Factory(authInteractorProvider);
  }

  public static ChangePasswordViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthInteractor authInteractor) {
    return new ChangePasswordViewModel(savedStateHandle, authInteractor);
  }
}
