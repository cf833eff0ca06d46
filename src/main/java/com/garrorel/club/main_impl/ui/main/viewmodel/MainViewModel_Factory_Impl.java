/*
 * Exposes MainViewModel_Factory through the MainViewModel.Factory interface, forwarding each
 * create call and its handle to the delegate's get.
 */
package com.garrorel.club.main_impl.ui.main.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MainViewModel_Factory_Impl implements MainViewModel.Factory {
  private final MainViewModel_Factory delegateFactory;

  MainViewModel_Factory_Impl(MainViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<MainViewModel.Factory> create(MainViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one adapter, so every get on the returned provider yields that same
    // object.
    return InstanceFactory.create(new MainViewModel_Factory_Impl(delegateFactory));
  }
}
