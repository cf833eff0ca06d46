/*
 * Adapts DailyHealthStatusViewModel_Factory to the view model's own Factory interface by passing
 * each SavedStateHandle to the delegate's get. The static create wraps one adapter in Dagger's
 * InstanceFactory, so every get on the returned Provider yields that same adapter object rather
 * than a new one.
 */
package com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyHealthStatusViewModel_Factory_Impl implements DailyHealthStatusViewModel.Factory {
  private final DailyHealthStatusViewModel_Factory delegateFactory;

  DailyHealthStatusViewModel_Factory_Impl(DailyHealthStatusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyHealthStatusViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<DailyHealthStatusViewModel.Factory> create(
      DailyHealthStatusViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DailyHealthStatusViewModel_Factory_Impl(delegateFactory));
  }
}
