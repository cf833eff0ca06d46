/*
 * Builds ProgramSummaryViewModel instances that pair a per-call SavedStateHandle with a
 * ProgramsInteractor drawn from a provider. The provider is fixed when the factory is made through
 * create or the constructor. get asks it for an interactor on each call and hands both values to
 * newInstance, which only runs the constructor.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class ProgramSummaryViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  public ProgramSummaryViewModel_Factory(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
  }

  public ProgramSummaryViewModel get(
      SavedStateHandle handle) {
    return newInstance(handle, programsInteractorProvider.get());

  }

  public static ProgramSummaryViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider) {
    return new ProgramSummaryViewModel_Factory(programsInteractorProvider);
  }

  public static ProgramSummaryViewModel newInstance(SavedStateHandle handle,
      ProgramsInteractor programsInteractor) {
    return new ProgramSummaryViewModel(handle, programsInteractor);

  }
}
