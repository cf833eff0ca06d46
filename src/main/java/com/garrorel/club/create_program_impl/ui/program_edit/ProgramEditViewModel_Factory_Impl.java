/*
 * Exposes ProgramEditViewModel_Factory through the ProgramEditViewModel.Factory interface:
 * create(handle) forwards to the delegate's get, and the static create wraps a single adapter in
 * an InstanceFactory, so the Provider always yields that same adapter.
 */
package com.garrorel.club.create_program_impl.ui.program_edit;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramEditViewModel_Factory_Impl implements ProgramEditViewModel.Factory {
  private final ProgramEditViewModel_Factory delegateFactory;

  ProgramEditViewModel_Factory_Impl(ProgramEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramEditViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ProgramEditViewModel.Factory> create(
      ProgramEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramEditViewModel_Factory_Impl(delegateFactory));
  }
}
