/*
 * Lets callers of the UserProgramsPageViewModel.Factory interface pass only a SavedStateHandle,
 * and forwards each create call to the delegate's get. The static create wraps one adapter in an
 * InstanceFactory, giving a Provider that returns that same adapter on every get.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserProgramsPageViewModel_Factory_Impl implements UserProgramsPageViewModel.Factory {
  private final UserProgramsPageViewModel_Factory delegateFactory;

  UserProgramsPageViewModel_Factory_Impl(UserProgramsPageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserProgramsPageViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<UserProgramsPageViewModel.Factory> create(
      UserProgramsPageViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserProgramsPageViewModel_Factory_Impl(delegateFactory));
  }
}
