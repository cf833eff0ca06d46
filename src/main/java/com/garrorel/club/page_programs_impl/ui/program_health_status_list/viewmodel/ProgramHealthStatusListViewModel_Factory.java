/*
 * Builds ProgramHealthStatusListViewModel objects from a ProgramsInteractor taken from a Provider
 * and a SavedStateHandle supplied at call time. get fetches the interactor and passes both values
 * to newInstance, which calls the constructor; create only wraps the provider.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class ProgramHealthStatusListViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  public ProgramHealthStatusListViewModel_Factory(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
  }

  public ProgramHealthStatusListViewModel get(SavedStateHandle savedStateHandle) {
    // The interactor comes first and the handle second, matching the constructor that newInstance
    // calls; the other factories here take the handle first, so argument order is not
    // interchangeable.
    return newInstance(programsInteractorProvider.get(), savedStateHandle);
  }

  public static ProgramHealthStatusListViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    return new ProgramHealthStatusListViewModel_Factory(programsInteractorProvider);
  }

  public static ProgramHealthStatusListViewModel newInstance(ProgramsInteractor programsInteractor,
      SavedStateHandle savedStateHandle) {
    // A new view model is constructed on every call; nothing is cached here.
    return new ProgramHealthStatusListViewModel(programsInteractor, savedStateHandle);
  }
}
