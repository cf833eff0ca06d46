/*
 * Adapts TipPopupViewModel_Factory to the TipPopupViewModel.Factory interface, so the caller
 * supplies the SavedStateHandle when it asks for a view model. The static create wraps one adapter
 * in a Provider for the component's map.
 */
package com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TipPopupViewModel_Factory_Impl implements TipPopupViewModel.Factory {
  private final TipPopupViewModel_Factory delegateFactory;

  TipPopupViewModel_Factory_Impl(TipPopupViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TipPopupViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * InstanceFactory returns the same adapter object from every get, so all requests share one
   * delegate factory.
   */
  public static Provider<TipPopupViewModel.Factory> create(
      TipPopupViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TipPopupViewModel_Factory_Impl(delegateFactory));
  }
}
