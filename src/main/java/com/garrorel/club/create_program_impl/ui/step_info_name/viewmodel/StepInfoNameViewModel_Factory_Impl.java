/*
 * Exposes StepInfoNameViewModel_Factory through the StepInfoNameViewModel.Factory interface,
 * passing the caller's SavedStateHandle straight to the delegate.
 */
package com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StepInfoNameViewModel_Factory_Impl implements StepInfoNameViewModel.Factory {
  private final StepInfoNameViewModel_Factory delegateFactory;

  StepInfoNameViewModel_Factory_Impl(StepInfoNameViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StepInfoNameViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<StepInfoNameViewModel.Factory> create(StepInfoNameViewModel_Factory delegateFactory) {
    // The returned Provider gives out this single adapter on every get.
    return InstanceFactory.create(new StepInfoNameViewModel_Factory_Impl(delegateFactory));
  }
}
