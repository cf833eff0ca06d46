/*
 * Supplies CatalogInteractorImpl objects to Dagger, pairing a Dispatchers provider with a
 * CatalogRepository provider. Providers are held unresolved until get(), which fetches both and
 * builds the interactor through newInstance().
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.CatalogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogInteractorImpl_Factory implements Factory<CatalogInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public CatalogInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public CatalogInteractorImpl get() {
    // Both providers are asked on every call, and newInstance() always uses new, so callers never
    // receive a cached interactor from this factory.
    return newInstance(dispatchersProvider.get(), catalogRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static CatalogInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new CatalogInteractorImpl_Factory(dispatchersProvider, catalogRepositoryProvider);
  }

  public static CatalogInteractorImpl newInstance(Dispatchers dispatchers,
      CatalogRepository catalogRepository) {
    return new CatalogInteractorImpl(dispatchers, catalogRepository);
  }
}
