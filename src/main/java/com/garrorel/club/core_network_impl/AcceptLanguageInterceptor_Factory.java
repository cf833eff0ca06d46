/*
 * Builds AcceptLanguageInterceptor objects for Dagger: a factory instance holds a
 * PreferencesManager provider and, on each get(), asks it for a manager and passes that to the
 * constructor through newInstance.
 */
package com.garrorel.club.core_network_impl;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptLanguageInterceptor_Factory implements Factory<AcceptLanguageInterceptor> {
  private final Provider<PreferencesManager> preferenceManagerProvider;

  public AcceptLanguageInterceptor_Factory(Provider<PreferencesManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AcceptLanguageInterceptor get() {
    // Keeps no instance, so every call constructs a new interceptor and calls the provider's get()
    // again.
    return newInstance(preferenceManagerProvider.get());
  }

  public static AcceptLanguageInterceptor_Factory create(
      Provider<PreferencesManager> preferenceManagerProvider) {
    return new AcceptLanguageInterceptor_Factory(preferenceManagerProvider);
  }

  public static AcceptLanguageInterceptor newInstance(PreferencesManager preferenceManager) {
    return new AcceptLanguageInterceptor(preferenceManager);
  }
}
