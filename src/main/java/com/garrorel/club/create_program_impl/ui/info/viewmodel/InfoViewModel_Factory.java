/*
 * Makes InfoViewModel instances from a SavedStateHandle and an AppSettingsInteractor. The handle
 * is passed in per call, while the interactor comes from the stored provider each time get runs.
 */
package com.garrorel.club.create_program_impl.ui.info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AppSettingsInteractor;

import javax.inject.Provider;

public final class InfoViewModel_Factory {
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  public InfoViewModel_Factory(Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
  }

  public InfoViewModel get(SavedStateHandle savedStateHandle) {
    // Querying the provider per view model leaves interactor sharing to the binding's scope.
    return newInstance(savedStateHandle, appSettingsInteractorProvider.get());
  }

  public static InfoViewModel_Factory create(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    return new InfoViewModel_Factory(appSettingsInteractorProvider);
  }

  /**
   * Skips the provider, so the caller must hold both dependencies already.
   */
  public static InfoViewModel newInstance(SavedStateHandle savedStateHandle,
      AppSettingsInteractor appSettingsInteractor) {
    return new InfoViewModel(savedStateHandle, appSettingsInteractor);
  }
}
