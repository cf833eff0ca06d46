/*
 * Adapts InfoDescriptionViewModel_Factory to the InfoDescriptionViewModel.Factory interface. Its
 * create method passes the SavedStateHandle to the delegate's get, which builds a new view model
 * on every call.
 */
package com.garrorel.club.create_program_impl.ui.info_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoDescriptionViewModel_Factory_Impl implements InfoDescriptionViewModel.Factory {
  private final InfoDescriptionViewModel_Factory delegateFactory;

  InfoDescriptionViewModel_Factory_Impl(InfoDescriptionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoDescriptionViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  /**
   * Wraps a single adapter in an InstanceFactory. Every get on the returned Provider then hands
   * back that same Factory object, while each view model it creates is still new.
   */
  public static Provider<InfoDescriptionViewModel.Factory> create(
      InfoDescriptionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoDescriptionViewModel_Factory_Impl(delegateFactory));
  }
}
