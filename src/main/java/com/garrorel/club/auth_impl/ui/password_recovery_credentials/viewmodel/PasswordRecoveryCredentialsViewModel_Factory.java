/*
 * Builds PasswordRecoveryCredentialsViewModel instances from a SavedStateHandle supplied at call
 * time and an AuthInteractor taken from a Provider. get reads the provider on every call and
 * passes both values to newInstance, the only place the constructor runs. create is a static
 * shortcut for the constructor.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AuthInteractor;

import javax.inject.Provider;

public final class PasswordRecoveryCredentialsViewModel_Factory {
  private final Provider<AuthInteractor> authInteractorProvider;

  public PasswordRecoveryCredentialsViewModel_Factory(Provider<AuthInteractor> authInteractor) {
    this.authInteractorProvider = authInteractor;
  }

  public PasswordRecoveryCredentialsViewModel get(SavedStateHandle savedStateHandle) {
    // The handle comes from the caller, not from injection, so only the AuthInteractor is resolved
    // here.
    return newInstance(savedStateHandle, authInteractorProvider.get());
  }

  public static PasswordRecoveryCredentialsViewModel_Factory create(
      Provider<AuthInteractor> authInteractor) {
    return new PasswordRecoveryCredentialsViewModel_Factory(authInteractor);
  }

  public static PasswordRecoveryCredentialsViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthInteractor authInteractor) {
    return new PasswordRecoveryCredentialsViewModel(savedStateHandle, authInteractor);
  }
}
