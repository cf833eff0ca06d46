/*
 * Adapts ProgramPolicyViewModel_Factory to the ProgramPolicyViewModel.Factory interface, which
 * takes the SavedStateHandle at creation time. create(SavedStateHandle) passes straight through to
 * the delegate's get. The static create wraps one adapter in an InstanceFactory, so the returned
 * Provider keeps handing out that same adapter.
 */
package com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramPolicyViewModel_Factory_Impl implements ProgramPolicyViewModel.Factory {
  private final ProgramPolicyViewModel_Factory delegateFactory;

  ProgramPolicyViewModel_Factory_Impl(ProgramPolicyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramPolicyViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramPolicyViewModel.Factory> create(
      ProgramPolicyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramPolicyViewModel_Factory_Impl(delegateFactory));
  }
}
