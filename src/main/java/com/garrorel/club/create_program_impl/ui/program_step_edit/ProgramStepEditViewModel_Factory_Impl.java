/*
 * Lets callers holding a ProgramStepEditViewModel.Factory build view models: create(handle)
 * forwards to the delegate ProgramStepEditViewModel_Factory, and the static create wraps one
 * adapter in an InstanceFactory, giving a Provider that returns the same adapter on every get.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramStepEditViewModel_Factory_Impl implements ProgramStepEditViewModel.Factory {
  private final ProgramStepEditViewModel_Factory delegateFactory;

  ProgramStepEditViewModel_Factory_Impl(ProgramStepEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramStepEditViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ProgramStepEditViewModel.Factory> create(
      ProgramStepEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramStepEditViewModel_Factory_Impl(delegateFactory));
  }
}
