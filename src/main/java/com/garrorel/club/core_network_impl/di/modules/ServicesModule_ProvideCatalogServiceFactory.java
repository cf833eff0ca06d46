/*
 * Provides CatalogService to the Dagger graph: get() takes a Retrofit from retrofitProvider and
 * passes it with the ServicesModule to provideCatalogService, which calls the module method of the
 * same name. The class keeps no result, so repeated get() calls reach the module each time.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.CatalogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideCatalogServiceFactory implements Factory<CatalogService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideCatalogServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatalogService get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideCatalogServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  public static CatalogService provideCatalogService(ServicesModule instance, Retrofit retrofit) {
    // A null CatalogService from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
  }
}
