/*
 * Builds ProgramStepEditViewModel instances from a SavedStateHandle; with no other dependencies
 * the factory is stateless, and get just forwards the handle to the static newInstance, which
 * calls the constructor.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit;

import androidx.lifecycle.SavedStateHandle;

public final class ProgramStepEditViewModel_Factory {
  public ProgramStepEditViewModel_Factory() {
  }

  public ProgramStepEditViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static ProgramStepEditViewModel_Factory create() {
    return new ProgramStepEditViewModel_Factory();
  }

  public static ProgramStepEditViewModel newInstance(SavedStateHandle handle) {
    return new ProgramStepEditViewModel(handle);
  }
}
