/*
 * Builds LanguagesListViewModel from a SavedStateHandle given at call time, plus a
 * LocationsInteractor and an AppSettingsInteractor drawn from providers. The providers are kept
 * rather than their values, so each get call asks both providers again and passes whatever they
 * return into the new view model.
 */
package com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.LocationsInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguagesListViewModel_Factory {
  private final Provider<LocationsInteractor> locationsInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  public LanguagesListViewModel_Factory(Provider<LocationsInteractor> locationsInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    this.locationsInteractorProvider = locationsInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
  }

  public LanguagesListViewModel get(SavedStateHandle savedStateHandle) {
    // Provider calls happen at view-model creation, not at factory creation. With this feature's
    // component, a null interactor from the AppProvider fails here with a NullPointerException.
    return newInstance(savedStateHandle, locationsInteractorProvider.get(), appSettingsInteractorProvider.get());
  }

  public static LanguagesListViewModel_Factory create(
      Provider<LocationsInteractor> locationsInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    return new LanguagesListViewModel_Factory(locationsInteractorProvider, appSettingsInteractorProvider);
  }

  // Static path for callers that already hold both interactors, and it skips the providers
  // entirely.
  public static LanguagesListViewModel newInstance(SavedStateHandle savedStateHandle,
      LocationsInteractor locationsInteractor, AppSettingsInteractor appSettingsInteractor) {
    return new LanguagesListViewModel(savedStateHandle, locationsInteractor, appSettingsInteractor);
  }
}
