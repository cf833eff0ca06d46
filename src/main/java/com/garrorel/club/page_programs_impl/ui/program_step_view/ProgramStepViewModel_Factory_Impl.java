/*
 * Adapts ProgramStepViewModel_Factory to the ProgramStepViewModel.Factory interface for creating
 * the view model from a SavedStateHandle. create forwards the handle to the delegate's get. The
 * static create wraps a single adapter in an InstanceFactory, whose Provider returns it unchanged
 * every time.
 */
package com.garrorel.club.page_programs_impl.ui.program_step_view;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramStepViewModel_Factory_Impl implements ProgramStepViewModel.Factory {
  private final ProgramStepViewModel_Factory delegateFactory;

  ProgramStepViewModel_Factory_Impl(ProgramStepViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramStepViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramStepViewModel.Factory> create(
      ProgramStepViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramStepViewModel_Factory_Impl(delegateFactory));
  }
}
