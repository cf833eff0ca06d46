/*
 * Adapts GeneralStatusViewModel_Factory to GeneralStatusViewModel.Factory, forwarding each
 * SavedStateHandle to the delegate's get, which adds the interactors. The static create wraps a
 * single adapter in Dagger's InstanceFactory, so the returned Provider always hands back that one
 * object.
 */
package com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralStatusViewModel_Factory_Impl implements GeneralStatusViewModel.Factory {
  private final GeneralStatusViewModel_Factory delegateFactory;

  GeneralStatusViewModel_Factory_Impl(GeneralStatusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GeneralStatusViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<GeneralStatusViewModel.Factory> create(
      GeneralStatusViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GeneralStatusViewModel_Factory_Impl(delegateFactory));
  }
}
