/*
 * Presents the delegate factory through the PasswordRecoveryEmailSentViewModel.Factory interface,
 * so callers holding only a SavedStateHandle can obtain a view model. The static create wraps one
 * adapter in an InstanceFactory, so that Provider always returns the same adapter object. Each
 * create(stateHandle) call still produces a fresh view model.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PasswordRecoveryEmailSentViewModel_Factory_Impl implements PasswordRecoveryEmailSentViewModel.Factory {
  private final PasswordRecoveryEmailSentViewModel_Factory delegateFactory;

  PasswordRecoveryEmailSentViewModel_Factory_Impl(
      PasswordRecoveryEmailSentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PasswordRecoveryEmailSentViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  public static Provider<PasswordRecoveryEmailSentViewModel.Factory> create(
      PasswordRecoveryEmailSentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PasswordRecoveryEmailSentViewModel_Factory_Impl(delegateFactory));
  }
}
