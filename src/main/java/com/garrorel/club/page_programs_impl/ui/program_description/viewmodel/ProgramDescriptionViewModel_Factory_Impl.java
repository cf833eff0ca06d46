/*
 * Adapts ProgramDescriptionViewModel_Factory to the ProgramDescriptionViewModel.Factory interface,
 * passing each handle to the delegate's get, which calls the view-model constructor.
 */
package com.garrorel.club.page_programs_impl.ui.program_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramDescriptionViewModel_Factory_Impl implements ProgramDescriptionViewModel.Factory {
  private final ProgramDescriptionViewModel_Factory delegateFactory;

  ProgramDescriptionViewModel_Factory_Impl(ProgramDescriptionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramDescriptionViewModel create(SavedStateHandle savedStateHandle) {
    // The delegate constructs on every get, so each call returns a new view model bound to the
    // given handle.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramDescriptionViewModel.Factory> create(
      ProgramDescriptionViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the returned Provider yields the same object
    // on every get.
    return InstanceFactory.create(new ProgramDescriptionViewModel_Factory_Impl(delegateFactory));
  }
}
