/*
 * Produces ProfileRepositoryImpl from a PreferencesManager provider and a ProfileService provider.
 * create stores both providers. get reads them on each call and forwards them through newInstance,
 * so the repository receives the local preferences manager and the profile service together.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.ProfileService;
import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ProfileService> profileServiceProvider;

  public ProfileRepositoryImpl_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ProfileService> profileServiceProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // The preferences manager is the first argument and the profile service the second, matching
    // the constructor. Both providers are queried anew on each call.
    return newInstance(preferencesManagerProvider.get(), profileServiceProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<ProfileService> profileServiceProvider) {
    return new ProfileRepositoryImpl_Factory(preferencesManagerProvider, profileServiceProvider);
  }

  public static ProfileRepositoryImpl newInstance(PreferencesManager preferencesManager,
      ProfileService profileService) {
    return new ProfileRepositoryImpl(preferencesManager, profileService);
  }
}
