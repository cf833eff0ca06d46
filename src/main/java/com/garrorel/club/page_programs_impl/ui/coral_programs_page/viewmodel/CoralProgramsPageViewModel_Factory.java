/*
 * Builds CoralProgramsPageViewModel instances by pairing a SavedStateHandle from the caller with a
 * ProgramsInteractor from the stored provider. The handle is known only when a view model is
 * created, so it comes in as an argument to get. The interactor is resolved inside get.
 */
package com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class CoralProgramsPageViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  public CoralProgramsPageViewModel_Factory(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
  }

  /**
   * Queries the provider on each call, so two view models built here share an interactor only if
   * the provider returns the same one.
   */
  public CoralProgramsPageViewModel get(SavedStateHandle handle) {
    return newInstance(handle, programsInteractorProvider.get());
  }

  public static CoralProgramsPageViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    return new CoralProgramsPageViewModel_Factory(programsInteractorProvider);
  }

  /**
   * Static, so a view model can be built from explicit arguments without a factory or provider.
   */
  public static CoralProgramsPageViewModel newInstance(SavedStateHandle handle,
      ProgramsInteractor programsInteractor) {
    return new CoralProgramsPageViewModel(handle, programsInteractor);
  }
}
