/*
 * Adapts SymptomsViewModel_Factory to SymptomsViewModel.Factory by sending each SavedStateHandle
 * on to the delegate's get, which supplies the interactor. The static create wraps one adapter in
 * Dagger's InstanceFactory, whose Provider returns that same instance on every get.
 */
package com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymptomsViewModel_Factory_Impl implements SymptomsViewModel.Factory {
  private final SymptomsViewModel_Factory delegateFactory;

  SymptomsViewModel_Factory_Impl(SymptomsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SymptomsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SymptomsViewModel.Factory> create(
      SymptomsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SymptomsViewModel_Factory_Impl(delegateFactory));
  }
}
