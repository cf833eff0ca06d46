/*
 * Presents PolicyViewModel_Factory through the PolicyViewModel.Factory interface. The static
 * create wraps one adapter in an InstanceFactory, so the returned Provider always yields that same
 * adapter, while each create(stateHandle) builds a new PolicyViewModel.
 */
package com.garrorel.club.auth_impl.ui.policy.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PolicyViewModel_Factory_Impl implements PolicyViewModel.Factory {
  private final PolicyViewModel_Factory delegateFactory;

  PolicyViewModel_Factory_Impl(PolicyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PolicyViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  public static Provider<PolicyViewModel.Factory> create(
      PolicyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PolicyViewModel_Factory_Impl(delegateFactory));
  }
}
