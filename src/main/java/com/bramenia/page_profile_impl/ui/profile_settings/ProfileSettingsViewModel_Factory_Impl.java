/*
 * Bridges the settings view model factory to the view model's Factory interface.
 * create(SavedStateHandle) forwards the handle unchanged to the delegate's get.
 */
package com.bramenia.page_profile_impl.ui.profile_settings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileSettingsViewModel_Factory_Impl implements ProfileSettingsViewModel.Factory {
  private final ProfileSettingsViewModel_Factory delegateFactory;

  ProfileSettingsViewModel_Factory_Impl(ProfileSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileSettingsViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Returns a provider fixed to a single adapter around the given delegate, so every get returns
   * the one adapter made here.
   */
  public static Provider<ProfileSettingsViewModel.Factory> create(ProfileSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
