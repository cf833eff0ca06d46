/*
 * Creates ProgramStepViewModel from a SavedStateHandle only. With no fields to hold, get just
 * calls newInstance, which calls the constructor, and each call to create yields a separate
 * factory.
 */
package com.garrorel.club.page_programs_impl.ui.program_step_view;

import androidx.lifecycle.SavedStateHandle;

public final class ProgramStepViewModel_Factory {
  public ProgramStepViewModel_Factory() {
  }

  public ProgramStepViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static ProgramStepViewModel_Factory create() {
    return new ProgramStepViewModel_Factory();
  }

  public static ProgramStepViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ProgramStepViewModel(savedStateHandle);
  }
}
