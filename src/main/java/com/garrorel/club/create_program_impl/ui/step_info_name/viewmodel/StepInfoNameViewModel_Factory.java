/*
 * Creates StepInfoNameViewModel objects from a SavedStateHandle. Both get and newInstance call the
 * same constructor, and create makes a fresh factory with no fields.
 */
package com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class StepInfoNameViewModel_Factory {
  public StepInfoNameViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static StepInfoNameViewModel_Factory create() {
    return new StepInfoNameViewModel_Factory();
  }

  public static StepInfoNameViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new StepInfoNameViewModel(savedStateHandle);
  }
}
