/*
 * Exposes StepDetailInfoViewModel_Factory through the StepDetailInfoViewModel.Factory interface by
 * forwarding create(handle) to the delegate's get. The static create builds one adapter and wraps
 * it in an InstanceFactory, so the returned provider always hands back that single adapter.
 */
package com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StepDetailInfoViewModel_Factory_Impl implements StepDetailInfoViewModel.Factory {
  private final StepDetailInfoViewModel_Factory delegateFactory;

  StepDetailInfoViewModel_Factory_Impl(StepDetailInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StepDetailInfoViewModel create(SavedStateHandle handle) {
    // Each call returns a new view model, since the delegate constructs one per get.
    return delegateFactory.get(handle);
  }

  public static Provider<StepDetailInfoViewModel.Factory> create(
      StepDetailInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StepDetailInfoViewModel_Factory_Impl(delegateFactory));
  }
}
