/*
 * Exposes StepInfoViewModel_Factory through the StepInfoViewModel.Factory interface by forwarding
 * create(handle) to the delegate's get. The static create builds one adapter and wraps it in an
 * InstanceFactory, so the returned provider hands back that single adapter each time.
 */
package com.garrorel.club.create_program_impl.ui.step_info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StepInfoViewModel_Factory_Impl implements StepInfoViewModel.Factory {
  private final StepInfoViewModel_Factory delegateFactory;

  StepInfoViewModel_Factory_Impl(StepInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StepInfoViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<StepInfoViewModel.Factory> create(
      StepInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StepInfoViewModel_Factory_Impl(delegateFactory));
  }
}
