/*
 * Stateless factory that turns a SavedStateHandle into a new PolicyViewModel. get forwards to
 * newInstance, and create just returns a fresh factory.
 */
package com.garrorel.club.auth_impl.ui.policy.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class PolicyViewModel_Factory {
  public PolicyViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static PolicyViewModel_Factory create() {
    return new PolicyViewModel_Factory();
  }

  public static PolicyViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PolicyViewModel(savedStateHandle);
  }
}
