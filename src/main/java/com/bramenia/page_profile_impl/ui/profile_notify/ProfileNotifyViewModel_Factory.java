package com.bramenia.page_profile_impl.ui.profile_notify;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileNotifyViewModel_Factory {
  private final Provider<ProfileInteractor> piProvider;

  public ProfileNotifyViewModel_Factory(Provider<ProfileInteractor> piProvider) {
    this.piProvider = piProvider;
  }

  /**
   * Takes a fresh interactor from piProvider on each call. The handle is forwarded, not stored.
   */
  public ProfileNotifyViewModel get(SavedStateHandle handle) {
    return newInstance(handle, piProvider.get());
  }

  public static ProfileNotifyViewModel_Factory create(Provider<ProfileInteractor> piProvider) {
    return new ProfileNotifyViewModel_Factory(piProvider);
  }

  /**
   * Builds the view model directly from given values, bypassing piProvider.
   */
  public static ProfileNotifyViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor pi) {
    return new ProfileNotifyViewModel(handle, pi);
  }
}
