/*
 * Adapts UserParametersViewModel_Factory to the UserParametersViewModel.Factory interface, so code
 * that knows only that interface can create the view model from a SavedStateHandle. Each create
 * call forwards to the delegate's get.
 */
package com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserParametersViewModel_Factory_Impl implements UserParametersViewModel.Factory {
  private final UserParametersViewModel_Factory delegateFactory;

  UserParametersViewModel_Factory_Impl(UserParametersViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserParametersViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  public static Provider<UserParametersViewModel.Factory> create(
      UserParametersViewModel_Factory delegateFactory) {
    // Wraps a single adapter in a Provider that returns that same instance on every get.
    return InstanceFactory.create(new UserParametersViewModel_Factory_Impl(delegateFactory));
  }
}
