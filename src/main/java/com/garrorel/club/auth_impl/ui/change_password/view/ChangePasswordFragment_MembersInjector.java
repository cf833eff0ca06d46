/*
 * Sets the view-model factory field of a ChangePasswordFragment through Dagger's members-injection
 * contract. The provider stored by the constructor is read on every injectMembers call, and the
 * value goes to the static helper. That helper does the actual field write and can also be used
 * directly by code that already holds a factory.
 */
package com.garrorel.club.auth_impl.ui.change_password.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ChangePasswordFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ChangePasswordFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns without any check, so whatever value is passed, null included, is stored as is.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
