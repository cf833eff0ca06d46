/*
 * Produces StepInfoDescriptionViewModel instances from a SavedStateHandle alone. With no
 * dependencies to hold, the factory is stateless: get forwards the handle to newInstance, and
 * newInstance only runs the constructor.
 */
package com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class StepInfoDescriptionViewModel_Factory {
  public StepInfoDescriptionViewModel_Factory() {
  }

  public StepInfoDescriptionViewModel get(
      SavedStateHandle handle) {
    return newInstance(handle);

  }

  public static StepInfoDescriptionViewModel_Factory create() {
    return new StepInfoDescriptionViewModel_Factory();
  }

  public static StepInfoDescriptionViewModel newInstance(SavedStateHandle handle) {
    return new StepInfoDescriptionViewModel(handle);

  }
}
