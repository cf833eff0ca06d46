/*
 * Creates StepInfoViewModel objects whose only input is the SavedStateHandle passed to get. The
 * factory keeps no fields, so create and the constructor are interchangeable, and get just
 * forwards to the static newInstance.
 */
package com.garrorel.club.create_program_impl.ui.step_info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class StepInfoViewModel_Factory {
  public StepInfoViewModel_Factory() {
  }

  public StepInfoViewModel get(
      SavedStateHandle handle) {
    return newInstance(handle);

  }

  public static StepInfoViewModel_Factory create() {
    return new StepInfoViewModel_Factory();
  }

  public static StepInfoViewModel newInstance(SavedStateHandle handle) {
    return new StepInfoViewModel(handle);

  }
}
