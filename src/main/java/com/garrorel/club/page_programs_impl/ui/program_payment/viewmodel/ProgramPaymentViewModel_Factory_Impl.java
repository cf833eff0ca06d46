/*
 * Adapts ProgramPaymentViewModel_Factory to the ProgramPaymentViewModel.Factory interface, so a
 * caller can supply the SavedStateHandle when it creates the view model. create(SavedStateHandle)
 * forwards to the delegate's get. The static create wraps a single adapter in an InstanceFactory,
 * whose Provider returns that same adapter on every get.
 */
package com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramPaymentViewModel_Factory_Impl implements ProgramPaymentViewModel.Factory {
  private final ProgramPaymentViewModel_Factory delegateFactory;

  ProgramPaymentViewModel_Factory_Impl(ProgramPaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramPaymentViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramPaymentViewModel.Factory> create(
      ProgramPaymentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramPaymentViewModel_Factory_Impl(delegateFactory));
  }
}
