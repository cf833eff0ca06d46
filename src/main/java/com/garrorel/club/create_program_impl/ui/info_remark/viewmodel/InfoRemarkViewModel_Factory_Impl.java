/*
 * Adapts InfoRemarkViewModel_Factory to the InfoRemarkViewModel.Factory interface. create forwards
 * the SavedStateHandle to the delegate's get, which constructs the view model.
 */
package com.garrorel.club.create_program_impl.ui.info_remark.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoRemarkViewModel_Factory_Impl implements InfoRemarkViewModel.Factory {
  private final InfoRemarkViewModel_Factory delegateFactory;

  InfoRemarkViewModel_Factory_Impl(InfoRemarkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoRemarkViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * The returned InstanceFactory holds the single adapter made here, so every get on it yields
   * that same Factory object.
   */
  public static Provider<InfoRemarkViewModel.Factory> create(
      InfoRemarkViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoRemarkViewModel_Factory_Impl(delegateFactory));
  }
}
