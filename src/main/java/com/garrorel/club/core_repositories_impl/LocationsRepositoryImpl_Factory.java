/*
 * Creates LocationsRepositoryImpl from a LocationsService provider and an AppSettingsRepository
 * provider. create stores the providers. get resolves both on each call and passes them through
 * newInstance to the constructor, and newInstance is also usable directly with ready values. The
 * factory keeps no built repository between calls.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.LocationsService;
import com.garrorel.club.core_repositories.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationsRepositoryImpl_Factory implements Factory<LocationsRepositoryImpl> {
  private final Provider<LocationsService> locationsServiceProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public LocationsRepositoryImpl_Factory(Provider<LocationsService> locationsServiceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.locationsServiceProvider = locationsServiceProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public LocationsRepositoryImpl get() {
    // The location service comes first and the settings repository second, in the constructor's
    // order. Each call reads both providers again, so any sharing depends on them.
    return newInstance(locationsServiceProvider.get(), appSettingsRepositoryProvider.get());
  }

  public static LocationsRepositoryImpl_Factory create(
      Provider<LocationsService> locationsServiceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new LocationsRepositoryImpl_Factory(locationsServiceProvider, appSettingsRepositoryProvider);
  }

  public static LocationsRepositoryImpl newInstance(LocationsService locationsService,
      AppSettingsRepository appSettingsRepository) {
    return new LocationsRepositoryImpl(locationsService, appSettingsRepository);
  }
}
