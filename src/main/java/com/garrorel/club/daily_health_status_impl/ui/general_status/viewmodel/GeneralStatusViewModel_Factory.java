/*
 * Builds a GeneralStatusViewModel from a DailyHealthStatusInteractor, a ProfileInteractor and a
 * SavedStateHandle. The interactor providers are fixed when the factory is built, but the handle
 * arrives only with each get call, since it belongs to one view model. The static newInstance
 * skips the providers for callers that already hold all three values.
 */
package com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.DailyHealthStatusInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralStatusViewModel_Factory {
  private final Provider<DailyHealthStatusInteractor> healthStatusInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  public GeneralStatusViewModel_Factory(
      Provider<DailyHealthStatusInteractor> healthStatusInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.healthStatusInteractorProvider = healthStatusInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public GeneralStatusViewModel get(SavedStateHandle savedStateHandle) {
    // Each call draws a new value from both providers, so each view model's interactors depend on
    // the providers' scoping. The health status interactor comes first, matching the constructor's
    // parameter order.
    return newInstance(healthStatusInteractorProvider.get(), profileInteractorProvider.get(), savedStateHandle);
  }

  public static GeneralStatusViewModel_Factory create(
      Provider<DailyHealthStatusInteractor> healthStatusInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new GeneralStatusViewModel_Factory(healthStatusInteractorProvider, profileInteractorProvider);
  }

  public static GeneralStatusViewModel newInstance(DailyHealthStatusInteractor healthStatusInteractor,
      ProfileInteractor profileInteractor, SavedStateHandle savedStateHandle) {
    return new GeneralStatusViewModel(healthStatusInteractor, profileInteractor, savedStateHandle);
  }
}
