/*
 * Adapts LoginViewModel_Factory to the LoginViewModel.Factory interface, passing each
 * SavedStateHandle straight through to the delegate's get.
 */
package com.garrorel.club.auth_impl.ui.login.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginViewModel_Factory_Impl implements LoginViewModel.Factory {
  private final LoginViewModel_Factory delegateFactory;

  LoginViewModel_Factory_Impl(LoginViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LoginViewModel.Factory> create(LoginViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get() on the returned provider returns the
    // same object.
    return InstanceFactory.create(new LoginViewModel_Factory_Impl(delegateFactory));
  }
}
