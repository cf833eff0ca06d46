/*
 * Adapts the view model factory to the view model's own Factory interface. Callers supply only a
 * SavedStateHandle, and the delegate resolves the interactor.
 */
package com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileHealthAssistantViewModel_Factory_Impl implements ProfileHealthAssistantViewModel.Factory {
  private final ProfileHealthAssistantViewModel_Factory delegateFactory;

  ProfileHealthAssistantViewModel_Factory_Impl(ProfileHealthAssistantViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileHealthAssistantViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter.
   */
  public static Provider<ProfileHealthAssistantViewModel.Factory> create(ProfileHealthAssistantViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileHealthAssistantViewModel_Factory_Impl(delegateFactory));
  }
}
