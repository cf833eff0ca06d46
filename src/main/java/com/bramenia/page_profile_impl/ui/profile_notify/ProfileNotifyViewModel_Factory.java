package com.bramenia.page_profile_impl.ui.profile_notify;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileNotifyViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ProfileNotifyViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  /**
   * Takes a fresh interactor from profileInteractorProvider on each call. The handle is forwarded, not stored.
   */
  public ProfileNotifyViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static ProfileNotifyViewModel_Factory create(Provider<ProfileInteractor> profileInteractorProvider) {
    return new ProfileNotifyViewModel_Factory(profileInteractorProvider);
  }

  /**
   * Builds the view model directly from given values, bypassing profileInteractorProvider.
   */
  public static ProfileNotifyViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new ProfileNotifyViewModel(handle, profileInteractor);
  }
}
