/*
 * Builds profile health assistant view models from a caller's SavedStateHandle plus an interactor.
 * get resolves the interactor from the provider on each call and hands both values to newInstance,
 * the single place that calls the view model constructor.
 */
package com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileHealthAssistantViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ProfileHealthAssistantViewModel_Factory(
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public ProfileHealthAssistantViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static ProfileHealthAssistantViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new ProfileHealthAssistantViewModel_Factory(profileInteractorProvider);
  }

  /**
   * Argument order must match the view model constructor: handle first, then interactor.
   */
  public static ProfileHealthAssistantViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new ProfileHealthAssistantViewModel(handle, profileInteractor);
  }
}
