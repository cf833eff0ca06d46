/*
 * Builds a SymptomsViewModel from a DailyHealthStatusInteractor and a SavedStateHandle. The
 * interactor provider is stored at construction, while the handle is supplied per get call, since
 * it differs for each view model. The static newInstance takes both values ready-made.
 */
package com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.DailyHealthStatusInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymptomsViewModel_Factory {
  private final Provider<DailyHealthStatusInteractor> healthStatusInteractorProvider;

  public SymptomsViewModel_Factory(
      Provider<DailyHealthStatusInteractor> healthStatusInteractorProvider) {
    this.healthStatusInteractorProvider = healthStatusInteractorProvider;
  }

  public SymptomsViewModel get(SavedStateHandle savedStateHandle) {
    // The provider is queried anew for each view model, so interactor sharing depends on its
    // scope.
    return newInstance(healthStatusInteractorProvider.get(), savedStateHandle);
  }

  public static SymptomsViewModel_Factory create(
      Provider<DailyHealthStatusInteractor> healthStatusInteractorProvider) {
    return new SymptomsViewModel_Factory(healthStatusInteractorProvider);
  }

  public static SymptomsViewModel newInstance(DailyHealthStatusInteractor healthStatusInteractor,
      SavedStateHandle savedStateHandle) {
    return new SymptomsViewModel(healthStatusInteractor, savedStateHandle);
  }
}
