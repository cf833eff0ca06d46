/*
 * Implements InfoViewModel.Factory by forwarding each SavedStateHandle to the delegate's get,
 * which supplies the settings interactor. The static create wraps a single adapter in an
 * InstanceFactory, so every get() on its Provider returns that same adapter.
 */
package com.garrorel.club.create_program_impl.ui.info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoViewModel_Factory_Impl implements InfoViewModel.Factory {
  private final InfoViewModel_Factory delegateFactory;

  InfoViewModel_Factory_Impl(InfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<InfoViewModel.Factory> create(InfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoViewModel_Factory_Impl(delegateFactory));
  }
}
