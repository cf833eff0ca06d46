/*
 * Builds AuthViewModel instances from a SavedStateHandle alone; since it holds no dependencies,
 * get and the static newInstance produce the same result.
 */
package com.garrorel.club.auth_impl.ui.auth.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class AuthViewModel_Factory {
  public AuthViewModel_Factory() {
  }

  public AuthViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static AuthViewModel_Factory create() {
    return new AuthViewModel_Factory();
  }

  public static AuthViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AuthViewModel(savedStateHandle);
  }
}
