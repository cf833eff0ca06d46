/*
 * Exposes the profile info view model factory through the view model's Factory interface, which
 * asks only for a SavedStateHandle.
 */
package com.bramenia.page_profile_impl.ui.profile_info.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileInfoViewModel_Factory_Impl implements ProfileInfoViewModel.Factory {
  private final ProfileInfoViewModel_Factory delegateFactory;

  ProfileInfoViewModel_Factory_Impl(ProfileInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileInfoViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Overloads create by parameter type and returns a provider that always gives back the one
   * adapter built here.
   */
  public static Provider<ProfileInfoViewModel.Factory> create(ProfileInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileInfoViewModel_Factory_Impl(delegateFactory));
  }
}
