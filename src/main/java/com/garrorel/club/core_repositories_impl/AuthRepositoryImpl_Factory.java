/*
 * Creates AuthRepositoryImpl objects from a PreferencesManager provider and an AuthService
 * provider. create stores both providers. get resolves them on each call and forwards them through
 * newInstance to the constructor, and newInstance can also be called directly with ready values.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.AuthService;
import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AuthService> authServiceProvider;

  public AuthRepositoryImpl_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AuthService> authServiceProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Arguments follow the constructor's order: the preferences manager first, then the service.
    // Both providers are queried every time get runs.
    return newInstance(preferencesManagerProvider.get(), authServiceProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AuthService> authServiceProvider) {
    return new AuthRepositoryImpl_Factory(preferencesManagerProvider, authServiceProvider);
  }

  public static AuthRepositoryImpl newInstance(PreferencesManager preferencesManager,
      AuthService authService) {
    return new AuthRepositoryImpl(preferencesManager, authService);
  }
}
