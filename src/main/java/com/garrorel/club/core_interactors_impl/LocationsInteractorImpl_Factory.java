/*
 * Supplies LocationsInteractorImpl objects to Dagger from a Dispatchers provider and a
 * LocationsRepository provider. The providers sit unresolved until get(), which fetches both and
 * passes them to newInstance().
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.LocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationsInteractorImpl_Factory implements Factory<LocationsInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<LocationsRepository> locationsRepositoryProvider;

  public LocationsInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<LocationsRepository> locationsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.locationsRepositoryProvider = locationsRepositoryProvider;
  }

  @Override
  public LocationsInteractorImpl get() {
    // Each call asks both providers again and constructs a new interactor, so nothing is cached at
    // this level.
    return newInstance(dispatchersProvider.get(), locationsRepositoryProvider.get());
  }

  public static LocationsInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<LocationsRepository> locationsRepositoryProvider) {
    return new LocationsInteractorImpl_Factory(dispatchersProvider, locationsRepositoryProvider);
  }

  public static LocationsInteractorImpl newInstance(Dispatchers dispatchers,
      LocationsRepository locationsRepository) {
    // Bypasses the providers for callers that already hold resolved dependencies.
    return new LocationsInteractorImpl(dispatchers, locationsRepository);
  }
}
