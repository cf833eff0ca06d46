/*
 * Sets the view-model factory field of a PasswordRecoveryFragment through Dagger's
 * members-injection contract. The constructor stores a provider, and injectMembers reads it once
 * per call. The value goes to the static helper, which performs the field write and can also be
 * called directly with a factory obtained elsewhere.
 */
package com.garrorel.club.auth_impl.ui.password_recovery.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public PasswordRecoveryFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<PasswordRecoveryFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new PasswordRecoveryFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    // Calling injectMembers again on the same fragment overwrites the field with a fresh value
    // from the provider.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(PasswordRecoveryFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
