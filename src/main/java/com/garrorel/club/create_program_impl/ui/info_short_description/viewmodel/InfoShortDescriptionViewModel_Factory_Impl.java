/*
 * Adapts InfoShortDescriptionViewModel_Factory to the view model's own Factory interface:
 * create(handle) forwards to the delegate's get, and the static create wraps one adapter in a
 * Dagger InstanceFactory, so the resulting Provider returns that same adapter on every get.
 */
package com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoShortDescriptionViewModel_Factory_Impl implements InfoShortDescriptionViewModel.Factory {
  private final InfoShortDescriptionViewModel_Factory delegateFactory;

  InfoShortDescriptionViewModel_Factory_Impl(InfoShortDescriptionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoShortDescriptionViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<InfoShortDescriptionViewModel.Factory> create(
      InfoShortDescriptionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoShortDescriptionViewModel_Factory_Impl(delegateFactory));
  }
}
