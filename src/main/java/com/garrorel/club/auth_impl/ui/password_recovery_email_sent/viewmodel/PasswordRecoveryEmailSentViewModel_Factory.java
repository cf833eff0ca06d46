/*
 * Builds PasswordRecoveryEmailSentViewModel from the SavedStateHandle alone. The factory holds no
 * state, so get only forwards to newInstance, and any instance returned by create behaves the
 * same.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class PasswordRecoveryEmailSentViewModel_Factory {
  public PasswordRecoveryEmailSentViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static PasswordRecoveryEmailSentViewModel_Factory create() {
    return new PasswordRecoveryEmailSentViewModel_Factory();
  }

  public static PasswordRecoveryEmailSentViewModel newInstance(
      SavedStateHandle savedStateHandle) {
    return new PasswordRecoveryEmailSentViewModel(savedStateHandle);
  }
}
