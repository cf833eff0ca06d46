/*
 * Adapts StepInfoDescriptionViewModel_Factory to the StepInfoDescriptionViewModel.Factory
 * interface. create(handle) forwards to the delegate's get. The static create wraps a single
 * adapter in an InstanceFactory, whose provider returns that same adapter on every get.
 */
package com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StepInfoDescriptionViewModel_Factory_Impl implements StepInfoDescriptionViewModel.Factory {
  private final StepInfoDescriptionViewModel_Factory delegateFactory;

  StepInfoDescriptionViewModel_Factory_Impl(
      StepInfoDescriptionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StepInfoDescriptionViewModel create(SavedStateHandle handle) {
    // Each call produces a separate view model, because the delegate constructs a new one per get.
    return delegateFactory.get(handle);
  }

  public static Provider<StepInfoDescriptionViewModel.Factory> create(
      StepInfoDescriptionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StepInfoDescriptionViewModel_Factory_Impl(delegateFactory));
  }
}
