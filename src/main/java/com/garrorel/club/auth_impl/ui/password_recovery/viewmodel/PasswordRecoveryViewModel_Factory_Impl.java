/*
 * Presents PasswordRecoveryViewModel_Factory as a PasswordRecoveryViewModel.Factory, forwarding
 * each create call and its SavedStateHandle to the delegate's get.
 */
package com.garrorel.club.auth_impl.ui.password_recovery.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PasswordRecoveryViewModel_Factory_Impl implements PasswordRecoveryViewModel.Factory {
  private final PasswordRecoveryViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside the package reaches this adapter only through the static
   * create.
   */
  PasswordRecoveryViewModel_Factory_Impl(PasswordRecoveryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PasswordRecoveryViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<PasswordRecoveryViewModel.Factory> create(
      PasswordRecoveryViewModel_Factory delegateFactory) {
    // The returned provider is bound to this single adapter, so each get() returns the same
    // instance.
    return InstanceFactory.create(new PasswordRecoveryViewModel_Factory_Impl(delegateFactory));
  }
}
