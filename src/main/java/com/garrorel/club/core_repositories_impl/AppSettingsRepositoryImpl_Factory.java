/*
 * Supplies AppSettingsRepositoryImpl instances from a PreferencesManager provider. get fetches the
 * manager at call time and passes it to newInstance, which calls the constructor.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsRepositoryImpl_Factory implements Factory<AppSettingsRepositoryImpl> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppSettingsRepositoryImpl_Factory(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AppSettingsRepositoryImpl get() {
    // Nothing is cached here, so each call returns a fresh repository, which shares the manager
    // only when the provider repeats it.
    return newInstance(preferencesManagerProvider.get());
  }

  public static AppSettingsRepositoryImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppSettingsRepositoryImpl_Factory(preferencesManagerProvider);
  }

  public static AppSettingsRepositoryImpl newInstance(PreferencesManager preferencesManager) {
    return new AppSettingsRepositoryImpl(preferencesManager);
  }
}
