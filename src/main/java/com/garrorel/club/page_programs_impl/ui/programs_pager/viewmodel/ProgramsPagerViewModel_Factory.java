/*
 * Builds a ProgramsPagerViewModel from a SavedStateHandle that the caller supplies at creation
 * time and a NotificationInteractor that comes from Dagger. get takes the interactor from the held
 * Provider at call time and hands both values to newInstance, the only place the constructor is
 * called. create only wraps the Provider.
 */
package com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.NotificationInteractor;

import javax.inject.Provider;

public final class ProgramsPagerViewModel_Factory {
  private final Provider<NotificationInteractor> notificationInteractorProvider;

  public ProgramsPagerViewModel_Factory(
      Provider<NotificationInteractor> notificationInteractorProvider) {
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  /**
   * The interactor is fetched anew each time, and the handle is passed through unchanged.
   */
  public ProgramsPagerViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, notificationInteractorProvider.get());
  }

  public static ProgramsPagerViewModel_Factory create(
      Provider<NotificationInteractor> notificationInteractorProvider) {
    return new ProgramsPagerViewModel_Factory(notificationInteractorProvider);
  }

  public static ProgramsPagerViewModel newInstance(SavedStateHandle savedStateHandle,
      NotificationInteractor notificationInteractor) {
    return new ProgramsPagerViewModel(savedStateHandle, notificationInteractor);
  }
}
