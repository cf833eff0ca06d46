/*
 * Presents the delegate factory through the PasswordRecoveryCredentialsViewModel.Factory
 * interface, so callers holding only a SavedStateHandle can obtain a view model. The static create
 * wraps a single adapter in an InstanceFactory, so every get() on that Provider returns the same
 * adapter. Each create(stateHandle) call still builds a new view model.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PasswordRecoveryCredentialsViewModel_Factory_Impl implements PasswordRecoveryCredentialsViewModel.Factory {
  private final PasswordRecoveryCredentialsViewModel_Factory delegateFactory;

  PasswordRecoveryCredentialsViewModel_Factory_Impl(
      PasswordRecoveryCredentialsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PasswordRecoveryCredentialsViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  public static Provider<PasswordRecoveryCredentialsViewModel.Factory> create(
      PasswordRecoveryCredentialsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PasswordRecoveryCredentialsViewModel_Factory_Impl(delegateFactory));
  }
}
