/*
 * Produces profile settings view models. Each get call combines the caller's SavedStateHandle with
 * an interactor fetched from the provider at that moment, and newInstance performs the
 * construction.
 */
package com.bramenia.page_profile_impl.ui.profile_settings;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileSettingsViewModel_Factory {
  /**
   * Held as a provider so the interactor is resolved each time a view model is created rather than
   * once when this factory is built.
   */
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ProfileSettingsViewModel_Factory(
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public ProfileSettingsViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static ProfileSettingsViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new ProfileSettingsViewModel_Factory(profileInteractorProvider);
  }

  public static ProfileSettingsViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new ProfileSettingsViewModel(handle, profileInteractor);
  }
}
