/*
 * Lets callers of the ProgramsPagerViewModel.Factory interface pass only a SavedStateHandle; each
 * create call forwards to the delegate's get. The static create wraps one adapter in an
 * InstanceFactory, which gives a Provider that returns that same adapter on every get.
 */
package com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramsPagerViewModel_Factory_Impl implements ProgramsPagerViewModel.Factory {
  private final ProgramsPagerViewModel_Factory delegateFactory;

  ProgramsPagerViewModel_Factory_Impl(ProgramsPagerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramsPagerViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramsPagerViewModel.Factory> create(
      ProgramsPagerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramsPagerViewModel_Factory_Impl(delegateFactory));
  }
}
