/*
 * Creates ProgramEditViewModel instances from just a SavedStateHandle; having no fields, the
 * factory's get only forwards the handle to the static newInstance.
 */
package com.garrorel.club.create_program_impl.ui.program_edit;

import androidx.lifecycle.SavedStateHandle;

public final class ProgramEditViewModel_Factory {
  public ProgramEditViewModel_Factory() {
  }

  public ProgramEditViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static ProgramEditViewModel_Factory create() {
    return new ProgramEditViewModel_Factory();
  }

  public static ProgramEditViewModel newInstance(SavedStateHandle handle) {
    return new ProgramEditViewModel(handle);
  }
}
