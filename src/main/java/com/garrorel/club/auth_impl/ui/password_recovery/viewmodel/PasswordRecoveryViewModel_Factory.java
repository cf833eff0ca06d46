/*
 * Creates PasswordRecoveryViewModel instances from a SavedStateHandle alone; with no dependencies
 * held, the instance method get and the static newInstance produce the same result.
 */
package com.garrorel.club.auth_impl.ui.password_recovery.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class PasswordRecoveryViewModel_Factory {
  public PasswordRecoveryViewModel_Factory() {
  }

  public PasswordRecoveryViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static PasswordRecoveryViewModel_Factory create() {
    return new PasswordRecoveryViewModel_Factory();
  }

  public static PasswordRecoveryViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PasswordRecoveryViewModel(savedStateHandle);
  }
}
