/*
 * Builds PreferencesManagerImpl objects for dependency injection from a SharedPreferences provider
 * and a Gson provider. get pulls one value from each provider and hands both to newInstance, which
 * calls the constructor. create only stores the providers.
 */
package com.garrorel.club.core_persistence_impl;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesManagerImpl_Factory implements Factory<PreferencesManagerImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesManagerImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManagerImpl get() {
    // Both providers are asked again on every call, so whether instances repeat depends on how the
    // providers passed in were wrapped.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static PreferencesManagerImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new PreferencesManagerImpl_Factory(sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold both values build the manager without any providers.
   */
  public static PreferencesManagerImpl newInstance(SharedPreferences sharedPreferences, Gson gson) {
    return new PreferencesManagerImpl(sharedPreferences, gson);
  }
}
