/*
 * Adapts ProgramSummaryViewModel_Factory to the ProgramSummaryViewModel.Factory interface, so a
 * caller holding only a SavedStateHandle can get a view model. The static create wraps one adapter
 * in an InstanceFactory provider, so every get on that provider returns that same adapter.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramSummaryViewModel_Factory_Impl implements ProgramSummaryViewModel.Factory {
  private final ProgramSummaryViewModel_Factory delegateFactory;

  ProgramSummaryViewModel_Factory_Impl(ProgramSummaryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramSummaryViewModel create(SavedStateHandle handle) {
    // Every call yields a new view model, because the delegate's get always runs the constructor.
    return delegateFactory.get(handle);
  }

  public static Provider<ProgramSummaryViewModel.Factory> create(
      ProgramSummaryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramSummaryViewModel_Factory_Impl(delegateFactory));
  }
}
