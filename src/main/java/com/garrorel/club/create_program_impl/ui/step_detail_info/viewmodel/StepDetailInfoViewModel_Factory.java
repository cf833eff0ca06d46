/*
 * Builds StepDetailInfoViewModel instances from only a SavedStateHandle. The factory holds no
 * state, so get just forwards the handle to newInstance, which runs the constructor.
 */
package com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class StepDetailInfoViewModel_Factory {
  public StepDetailInfoViewModel_Factory() {
  }

  public StepDetailInfoViewModel get(
      SavedStateHandle handle) {
    return newInstance(handle);

  }

  public static StepDetailInfoViewModel_Factory create() {
    return new StepDetailInfoViewModel_Factory();
  }

  public static StepDetailInfoViewModel newInstance(SavedStateHandle handle) {
    return new StepDetailInfoViewModel(handle);

  }
}
