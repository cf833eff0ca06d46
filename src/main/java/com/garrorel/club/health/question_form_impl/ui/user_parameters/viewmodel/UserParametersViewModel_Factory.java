/*
 * Builds UserParametersViewModel instances from two inputs: a SavedStateHandle that the caller
 * supplies at creation time, and a ProfileInteractor taken from a Provider. get combines the two,
 * while newInstance builds a view model from values already in hand.
 */
package com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class UserParametersViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public UserParametersViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public UserParametersViewModel get(SavedStateHandle stateHandle) {
    // The interactor is fetched anew from the provider on each get call.
    return newInstance(stateHandle, profileInteractorProvider.get());
  }

  public static UserParametersViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new UserParametersViewModel_Factory(profileInteractorProvider);
  }

  public static UserParametersViewModel newInstance(SavedStateHandle stateHandle,
      ProfileInteractor profileInteractor) {
    return new UserParametersViewModel(stateHandle, profileInteractor);
  }
}
