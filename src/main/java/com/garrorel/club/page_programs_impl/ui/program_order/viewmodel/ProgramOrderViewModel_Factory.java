/*
 * Builds ProgramOrderViewModel objects from a SavedStateHandle given at call time and a
 * ProgramsInteractor taken from a Provider. get fetches the interactor and hands both to
 * newInstance, which calls the constructor, while create just wraps the provider.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class ProgramOrderViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  public ProgramOrderViewModel_Factory(Provider<ProgramsInteractor> programsInteractorProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
  }

  public ProgramOrderViewModel get(SavedStateHandle savedStateHandle) {
    // Handle first, interactor second, matching this view model's constructor, which is the
    // reverse of the health-status list factory's order.
    return newInstance(savedStateHandle, programsInteractorProvider.get());
  }

  public static ProgramOrderViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    return new ProgramOrderViewModel_Factory(programsInteractorProvider);
  }

  public static ProgramOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      ProgramsInteractor programsInteractor) {
    return new ProgramOrderViewModel(savedStateHandle, programsInteractor);
  }
}
