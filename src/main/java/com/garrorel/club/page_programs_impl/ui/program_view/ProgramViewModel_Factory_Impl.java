/*
 * Adapts ProgramViewModel_Factory to the ProgramViewModel.Factory interface, so the view model can
 * be built once its SavedStateHandle is known. create forwards to the delegate's get. The static
 * create wraps one adapter in an InstanceFactory, which then always hands back that adapter.
 */
package com.garrorel.club.page_programs_impl.ui.program_view;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramViewModel_Factory_Impl implements ProgramViewModel.Factory {
  private final ProgramViewModel_Factory delegateFactory;

  ProgramViewModel_Factory_Impl(ProgramViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramViewModel.Factory> create(
      ProgramViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramViewModel_Factory_Impl(delegateFactory));
  }
}
