/*
 * Builds ProgramCountryViewModel instances by joining a SavedStateHandle passed at call time with
 * a LocationsInteractor and an AppSettingsInteractor drawn from Dagger providers. The constructor,
 * or the static create, only stores the two providers. get resolves both providers and hands all
 * three values to newInstance, which calls the view-model constructor.
 */
package com.garrorel.club.create_program_impl.ui.program_country;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.LocationsInteractor;

import javax.inject.Provider;

public final class ProgramCountryViewModel_Factory {
  private final Provider<LocationsInteractor> locationsInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  public ProgramCountryViewModel_Factory(Provider<LocationsInteractor> locationsInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    this.locationsInteractorProvider = locationsInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
  }

  public ProgramCountryViewModel get(SavedStateHandle handle) {
    // Both providers are queried on every call, so each new view model receives whatever the
    // bindings yield at that moment, not instances captured when this factory was built.
    return newInstance(handle, locationsInteractorProvider.get(), appSettingsInteractorProvider.get());
  }

  public static ProgramCountryViewModel_Factory create(
      Provider<LocationsInteractor> locationsInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    return new ProgramCountryViewModel_Factory(locationsInteractorProvider, appSettingsInteractorProvider);
  }

  public static ProgramCountryViewModel newInstance(SavedStateHandle handle,
      LocationsInteractor locationsInteractor, AppSettingsInteractor appSettingsInteractor) {
    return new ProgramCountryViewModel(handle, locationsInteractor, appSettingsInteractor);
  }
}
