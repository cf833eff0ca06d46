/*
 * Builds ProgramDescriptionViewModel objects from a SavedStateHandle alone. The factory keeps no
 * fields, so get, create and newInstance differ only in whether a factory object stands between
 * the caller and the constructor.
 */
package com.garrorel.club.page_programs_impl.ui.program_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class ProgramDescriptionViewModel_Factory {
  public ProgramDescriptionViewModel_Factory() {
  }

  public ProgramDescriptionViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static ProgramDescriptionViewModel_Factory create() {
    return new ProgramDescriptionViewModel_Factory();
  }

  public static ProgramDescriptionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ProgramDescriptionViewModel(savedStateHandle);
  }
}
