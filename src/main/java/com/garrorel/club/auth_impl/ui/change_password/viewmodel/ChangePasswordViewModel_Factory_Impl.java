/*
 * Exposes ChangePasswordViewModel_Factory through the ChangePasswordViewModel.Factory interface,
 * forwarding each create call and its SavedStateHandle unchanged to the delegate's get.
 */
package com.garrorel.club.auth_impl.ui.change_password.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory_Impl implements ChangePasswordViewModel.Factory {
  private final ChangePasswordViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside the package obtains an instance only through the static
   * create below.
   */
  ChangePasswordViewModel_Factory_Impl(ChangePasswordViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChangePasswordViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ChangePasswordViewModel.Factory> create(
      ChangePasswordViewModel_Factory delegateFactory) {
    // The returned provider always hands back this one adapter instance.
    return InstanceFactory.create(new ChangePasswordViewModel_Factory_Impl(delegateFactory));
  }
}
