/*
 * Lets code that knows only the ProfileEditViewModel.Factory interface create view models. Each
 * create call forwards the SavedStateHandle to the wrapped ProfileEditViewModel_Factory.
 */
package com.bramenia.page_profile_impl.ui.profile_editing.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileEditViewModel_Factory_Impl implements ProfileEditViewModel.Factory {
  private final ProfileEditViewModel_Factory delegateFactory;

  ProfileEditViewModel_Factory_Impl(ProfileEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * The returned provider always yields this one adapter instance, not a new adapter per get.
   */
  public static Provider<ProfileEditViewModel.Factory> create(
      ProfileEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileEditViewModel_Factory_Impl(delegateFactory));
  }
}
