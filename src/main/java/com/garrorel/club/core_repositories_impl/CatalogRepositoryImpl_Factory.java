/*
 * Produces CatalogRepositoryImpl objects from a CatalogService provider and an
 * AppSettingsRepository provider. The providers are stored at creation and read only inside get,
 * which passes the two results to newInstance and from there to the constructor. The factory keeps
 * no instance, so any sharing comes from the providers given to create.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.CatalogService;
import com.garrorel.club.core_repositories.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogRepositoryImpl_Factory implements Factory<CatalogRepositoryImpl> {
  private final Provider<CatalogService> catalogServiceProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public CatalogRepositoryImpl_Factory(Provider<CatalogService> catalogServiceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.catalogServiceProvider = catalogServiceProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public CatalogRepositoryImpl get() {
    // Service first, settings repository second, matching the newInstance signature. Swapping
    // providers of different types would not compile.
    return newInstance(catalogServiceProvider.get(), appSettingsRepositoryProvider.get());
  }

  public static CatalogRepositoryImpl_Factory create(
      Provider<CatalogService> catalogServiceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new CatalogRepositoryImpl_Factory(catalogServiceProvider, appSettingsRepositoryProvider);
  }

  public static CatalogRepositoryImpl newInstance(CatalogService catalogService,
      AppSettingsRepository appSettingsRepository) {
    return new CatalogRepositoryImpl(catalogService, appSettingsRepository);
  }
}
