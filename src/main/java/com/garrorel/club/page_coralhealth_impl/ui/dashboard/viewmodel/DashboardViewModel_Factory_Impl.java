/*
 * Implements DashboardViewModel.Factory by handing the SavedStateHandle to
 * DashboardViewModel_Factory, which supplies the injected dependencies. The static create wraps
 * one instance in a Provider that returns that same instance on every get().
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory_Impl implements DashboardViewModel.Factory {
  private final DashboardViewModel_Factory delegateFactory;

  DashboardViewModel_Factory_Impl(DashboardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DashboardViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<DashboardViewModel.Factory> create(
      DashboardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DashboardViewModel_Factory_Impl(delegateFactory));
  }
}
