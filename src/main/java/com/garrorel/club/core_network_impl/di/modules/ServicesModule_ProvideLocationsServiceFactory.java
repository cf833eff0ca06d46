/*
 * Exposes ServicesModule.provideLocationsService as a Dagger Factory of LocationsService,
 * resolving Retrofit from retrofitProvider each time get() runs. The class keeps only the module
 * and the provider, so a new call always goes back to the module.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.LocationsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideLocationsServiceFactory implements Factory<LocationsService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideLocationsServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationsService get() {
    return provideLocationsService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideLocationsServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideLocationsServiceFactory(module, retrofitProvider);
  }

  public static LocationsService provideLocationsService(ServicesModule instance, Retrofit retrofit) {
    // Used by get() and callable directly; a null LocationsService from the module leads to a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationsService(retrofit));
  }
}
