/*
 * Exposes InfoNameAndDescriptionViewModel_Factory through the
 * InfoNameAndDescriptionViewModel.Factory interface. create hands the SavedStateHandle to the
 * delegate's get, so every call produces a separate view model.
 */
package com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InfoNameAndDescriptionViewModel_Factory_Impl implements InfoNameAndDescriptionViewModel.Factory {
  private final InfoNameAndDescriptionViewModel_Factory delegateFactory;

  InfoNameAndDescriptionViewModel_Factory_Impl(
      InfoNameAndDescriptionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoNameAndDescriptionViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Builds one adapter and wraps it in an InstanceFactory. Each get on the returned Provider
   * therefore gives back that same Factory object rather than a new one.
   */
  public static Provider<InfoNameAndDescriptionViewModel.Factory> create(
      InfoNameAndDescriptionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InfoNameAndDescriptionViewModel_Factory_Impl(delegateFactory));
  }
}
