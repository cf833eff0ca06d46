/*
 * Implements InfoNameViewModel.Factory by delegating to InfoNameViewModel_Factory. create forwards
 * the SavedStateHandle to the delegate's get, and the delegate constructs the view model.
 */
package com.garrorel.club.create_program_impl.ui.info_name.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoNameViewModel_Factory_Impl implements InfoNameViewModel.Factory {
  private final InfoNameViewModel_Factory delegateFactory;

  InfoNameViewModel_Factory_Impl(InfoNameViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoNameViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Returns a Provider that always yields the one adapter built here, because InstanceFactory
   * keeps a single instance.
   */
  public static Provider<InfoNameViewModel.Factory> create(
      InfoNameViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoNameViewModel_Factory_Impl(delegateFactory));
  }
}
