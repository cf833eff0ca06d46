/*
 * Creates ProfileEditViewModel objects by combining a caller-supplied SavedStateHandle with a
 * ProfileInteractor obtained from a Provider. get uses the provider; newInstance takes both values
 * directly.
 */
package com.bramenia.page_profile_impl.ui.profile_editing.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileEditViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ProfileEditViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  /**
   * Asks the provider for an interactor on each call and passes it, with the handle, to
   * newInstance.
   */
  public ProfileEditViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static ProfileEditViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new ProfileEditViewModel_Factory(profileInteractorProvider);
  }

  /**
   * Constructs the view model directly from explicit arguments, bypassing the provider.
   */
  public static ProfileEditViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new ProfileEditViewModel(handle, profileInteractor);
  }
}
