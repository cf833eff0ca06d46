/*
 * A Dagger factory for SharedPreferences: each get() takes a Context from the provider and calls
 * PersistenceModule's provideSharedPreferences, keeping nothing between calls. The static
 * provideSharedPreferences skips the Provider, and checkNotNullFromProvides throws if the module
 * method returns null.
 */
package com.garrorel.club.core_persistence_impl.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static PersistenceModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.provideSharedPreferences(context));
  }
}
