/*
 * Adapts ProgramHealthStatusListViewModel_Factory to the ProgramHealthStatusListViewModel.Factory
 * interface, forwarding each handle to the delegate's get, which builds the view model with a
 * freshly provided interactor.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramHealthStatusListViewModel_Factory_Impl implements ProgramHealthStatusListViewModel.Factory {
  private final ProgramHealthStatusListViewModel_Factory delegateFactory;

  ProgramHealthStatusListViewModel_Factory_Impl(
      ProgramHealthStatusListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramHealthStatusListViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramHealthStatusListViewModel.Factory> create(
      ProgramHealthStatusListViewModel_Factory delegateFactory) {
    // InstanceFactory holds this one adapter, so the returned Provider gives back the same object
    // on each get.
    return InstanceFactory.create(new ProgramHealthStatusListViewModel_Factory_Impl(delegateFactory));
  }
}
