/*
 * Adapts AuthViewModel_Factory to the AuthViewModel.Factory interface, so a caller holding only a
 * SavedStateHandle can request a view model; each create call passes the handle through to the
 * delegate's get.
 */
package com.garrorel.club.auth_impl.ui.auth.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AuthViewModel_Factory_Impl implements AuthViewModel.Factory {
  private final AuthViewModel_Factory delegateFactory;

  AuthViewModel_Factory_Impl(AuthViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<AuthViewModel.Factory> create(AuthViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every get() on the returned provider yields
    // that same object.
    return InstanceFactory.create(new AuthViewModel_Factory_Impl(delegateFactory));
  }
}
