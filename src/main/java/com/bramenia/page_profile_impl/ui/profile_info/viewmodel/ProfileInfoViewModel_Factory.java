/*
 * Creates profile info view models. get takes the SavedStateHandle from its caller, fetches an
 * interactor from the provider at call time, and passes both to newInstance, which calls the
 * constructor.
 */
package com.bramenia.page_profile_impl.ui.profile_info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileInfoViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ProfileInfoViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public ProfileInfoViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static ProfileInfoViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new ProfileInfoViewModel_Factory(profileInteractorProvider);
  }

  /**
   * Usable without the provider when both arguments are already at hand; the argument order
   * follows the constructor.
   */
  public static ProfileInfoViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new ProfileInfoViewModel(handle, profileInteractor);
  }
}
