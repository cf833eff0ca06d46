/*
 * Follows the same pattern for AuthInterceptor: create wraps a PreferencesManager provider, and
 * get() draws a manager from it and hands it to newInstance, which calls the constructor directly.
 */
package com.garrorel.club.core_network_impl;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<PreferencesManager> preferenceManagerProvider;

  public AuthInterceptor_Factory(Provider<PreferencesManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<PreferencesManager> preferenceManagerProvider) {
    return new AuthInterceptor_Factory(preferenceManagerProvider);
  }

  /**
   * Callers that already hold a PreferencesManager can use this without any provider or factory
   * instance.
   */
  public static AuthInterceptor newInstance(PreferencesManager preferenceManager) {
    return new AuthInterceptor(preferenceManager);
  }
}
