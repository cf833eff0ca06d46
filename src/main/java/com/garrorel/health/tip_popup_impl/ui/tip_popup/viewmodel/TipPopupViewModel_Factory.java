/*
 * Creates a TipPopupViewModel from a SavedStateHandle that the caller supplies at call time. get
 * and newInstance build a new view model on every call, and create returns a new factory each
 * time, not a shared one.
 */
package com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class TipPopupViewModel_Factory {
  public TipPopupViewModel_Factory() {
  }

  public TipPopupViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static TipPopupViewModel_Factory create() {
    return new TipPopupViewModel_Factory();
  }

  public static TipPopupViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new TipPopupViewModel(savedStateHandle);
  }
}
