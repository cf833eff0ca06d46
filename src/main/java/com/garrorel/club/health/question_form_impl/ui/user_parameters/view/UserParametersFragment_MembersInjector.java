/*
 * Sets the view-model factory field on a UserParametersFragment from a Provider. injectMembers
 * takes one factory from the provider on each call and passes it to the static setter. The setter
 * can also be called directly with a factory already in hand.
 */
package com.garrorel.club.health.question_form_impl.ui.user_parameters.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserParametersFragment_MembersInjector implements MembersInjector<UserParametersFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public UserParametersFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<UserParametersFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new UserParametersFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserParametersFragment instance) {
    // Calls get on every injection, so whether several fragments share one factory depends on the
    // Provider passed to the constructor.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(UserParametersFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes the field directly, so the fragment must expose it to this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
