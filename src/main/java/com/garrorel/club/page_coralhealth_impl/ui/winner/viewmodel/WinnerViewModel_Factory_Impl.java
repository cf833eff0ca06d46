/*
 * Exposes WinnerViewModel_Factory through the WinnerViewModel.Factory interface, where
 * create(handle) forwards the handle to the delegate's get. The static create wraps a single
 * adapter in InstanceFactory, so the resulting Provider returns that one instance on every get.
 */
package com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WinnerViewModel_Factory_Impl implements WinnerViewModel.Factory {
  private final WinnerViewModel_Factory delegateFactory;

  WinnerViewModel_Factory_Impl(WinnerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WinnerViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<WinnerViewModel.Factory> create(WinnerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new WinnerViewModel_Factory_Impl(delegateFactory));
  }
}
