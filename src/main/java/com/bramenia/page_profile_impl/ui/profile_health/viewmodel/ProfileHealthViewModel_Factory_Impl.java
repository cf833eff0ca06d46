/*
 * Adapts ProfileHealthViewModel_Factory to the ProfileHealthViewModel.Factory interface. Each
 * create call passes its SavedStateHandle through to the wrapped factory's get.
 */
package com.bramenia.page_profile_impl.ui.profile_health.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileHealthViewModel_Factory_Impl implements ProfileHealthViewModel.Factory {
  private final ProfileHealthViewModel_Factory delegateFactory;

  ProfileHealthViewModel_Factory_Impl(ProfileHealthViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileHealthViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Builds exactly one adapter and wraps it, so every get on the returned provider returns that
   * same object.
   */
  public static Provider<ProfileHealthViewModel.Factory> create(
      ProfileHealthViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileHealthViewModel_Factory_Impl(delegateFactory));
  }
}
