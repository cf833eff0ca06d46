/*
 * Adapts ProgramOrderViewModel_Factory to the ProgramOrderViewModel.Factory interface, sending
 * each handle to the delegate's get, which builds a new view model.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramOrderViewModel_Factory_Impl implements ProgramOrderViewModel.Factory {
  private final ProgramOrderViewModel_Factory delegateFactory;

  ProgramOrderViewModel_Factory_Impl(ProgramOrderViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramOrderViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramOrderViewModel.Factory> create(
      ProgramOrderViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the Provider returns the same object on every
    // get.
    return InstanceFactory.create(new ProgramOrderViewModel_Factory_Impl(delegateFactory));
  }
}
