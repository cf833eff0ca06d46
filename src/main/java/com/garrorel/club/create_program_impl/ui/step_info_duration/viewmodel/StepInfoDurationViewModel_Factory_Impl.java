/*
 * Adapts StepInfoDurationViewModel_Factory to the StepInfoDurationViewModel.Factory interface, so
 * a caller holding only the interface can build the view model from a SavedStateHandle it supplies
 * at call time.
 */
package com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StepInfoDurationViewModel_Factory_Impl implements StepInfoDurationViewModel.Factory {
  private final StepInfoDurationViewModel_Factory delegateFactory;

  StepInfoDurationViewModel_Factory_Impl(StepInfoDurationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StepInfoDurationViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<StepInfoDurationViewModel.Factory> create(StepInfoDurationViewModel_Factory delegateFactory) {
    // Wraps one adapter in a Provider that hands back that same object on every get.
    return InstanceFactory.create(new StepInfoDurationViewModel_Factory_Impl(delegateFactory));
  }
}
