/*
 * Sets the view-model factory field of an AuthFragment through Dagger's members-injection
 * contract. The provider given to the constructor is read on each injectMembers call, and its
 * result goes to the static helper, which writes the field and can also be called directly with a
 * factory already in hand.
 */
package com.garrorel.club.auth_impl.ui.auth.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public AuthFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new AuthFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // The provider is read again on every call, so whether fragments share one factory depends on
    // how that provider is scoped.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(AuthFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
