/*
 * Creates DailyRoutineViewModel objects by pairing the caller's SavedStateHandle with a
 * ProfileInteractor from a Dagger Provider. get serves the Factory_Impl adapter; newInstance
 * performs the constructor call.
 */
package com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class DailyRoutineViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  public DailyRoutineViewModel_Factory(
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
  }

  public DailyRoutineViewModel get(SavedStateHandle handle) {
    // Only the interactor comes from injection; the handle is whatever the caller supplies.
    return newInstance(handle, profileInteractorProvider.get());
  }

  public static DailyRoutineViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new DailyRoutineViewModel_Factory(profileInteractorProvider);
  }

  public static DailyRoutineViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor) {
    return new DailyRoutineViewModel(handle, profileInteractor);
  }
}
