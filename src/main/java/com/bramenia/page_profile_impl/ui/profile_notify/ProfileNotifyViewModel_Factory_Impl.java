/*
 * Lets callers of the notify view model's Factory interface obtain a view model from just a
 * SavedStateHandle. The wrapped factory supplies the interactor.
 */
package com.bramenia.page_profile_impl.ui.profile_notify;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileNotifyViewModel_Factory_Impl implements ProfileNotifyViewModel.Factory {
  private final ProfileNotifyViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside the package obtains an adapter through the static create.
   */
  ProfileNotifyViewModel_Factory_Impl(ProfileNotifyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileNotifyViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ProfileNotifyViewModel.Factory> create(ProfileNotifyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileNotifyViewModel_Factory_Impl(delegateFactory));
  }
}
