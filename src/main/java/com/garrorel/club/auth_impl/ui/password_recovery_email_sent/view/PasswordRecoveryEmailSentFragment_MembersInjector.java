/*
 * Sets the fragment's abstractViewModelFactory field from a Provider held since construction, so
 * the fragment can later use that factory. create and the constructor only store the provider.
 * injectMembers calls get() once per injection and hands the result to the static setter. Callers
 * with a factory already in hand can use that setter directly.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_email_sent.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordRecoveryEmailSentFragment_MembersInjector implements MembersInjector<PasswordRecoveryEmailSentFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public PasswordRecoveryEmailSentFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<PasswordRecoveryEmailSentFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new PasswordRecoveryEmailSentFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryEmailSentFragment instance) {
    // The provider is read only now, not when the injector is built, so each injection reads it at
    // that moment. The fragment must not read the field before this runs.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(PasswordRecoveryEmailSentFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The field is written directly and needs package access. A null argument is not rejected.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
