/*
 * Builds a StepInfoDurationViewModel from a SavedStateHandle. get and the static newInstance end
 * in the same constructor call, and create returns a new factory with no state each time.
 */
package com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class StepInfoDurationViewModel_Factory {
  public StepInfoDurationViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static StepInfoDurationViewModel_Factory create() {
    return new StepInfoDurationViewModel_Factory();
  }

  public static StepInfoDurationViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new StepInfoDurationViewModel(savedStateHandle);
  }
}
