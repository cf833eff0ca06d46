/*
 * Builds a DailyHealthStatusViewModel from a SavedStateHandle alone, with no injected
 * dependencies. So the instance get and the static newInstance give the same result, and create
 * just returns a new, stateless factory.
 */
package com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel;

import androidx.lifecycle.SavedStateHandle;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyHealthStatusViewModel_Factory {
  public DailyHealthStatusViewModel_Factory() {
  }

  public DailyHealthStatusViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static DailyHealthStatusViewModel_Factory create() {
    return new DailyHealthStatusViewModel_Factory();
  }

  public static DailyHealthStatusViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new DailyHealthStatusViewModel(savedStateHandle);
  }
}
