/*
 * Creates ProgramPolicyViewModel from a SavedStateHandle alone. The factory holds no state, so get
 * simply forwards to newInstance, and create returns a new factory object on each call.
 */
package com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class ProgramPolicyViewModel_Factory {
  public ProgramPolicyViewModel_Factory() {
  }

  public ProgramPolicyViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static ProgramPolicyViewModel_Factory create() {
    return new ProgramPolicyViewModel_Factory();
  }

  public static ProgramPolicyViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ProgramPolicyViewModel(savedStateHandle);
  }
}
