/*
 * Supplies ChronicDiseasesInteractorImpl objects to Dagger from a Dispatchers provider and a
 * ChronicDiseasesRepository provider. get() resolves both at call time and delegates to
 * newInstance(), which callers holding ready dependencies can also use directly to skip the
 * providers.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.ChronicDiseasesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChronicDiseasesInteractorImpl_Factory implements Factory<ChronicDiseasesInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<ChronicDiseasesRepository> chronicDiseasesRepositoryProvider;

  public ChronicDiseasesInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<ChronicDiseasesRepository> chronicDiseasesRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.chronicDiseasesRepositoryProvider = chronicDiseasesRepositoryProvider;
  }

  @Override
  public ChronicDiseasesInteractorImpl get() {
    // Dispatchers is fetched before the repository because arguments are evaluated left to right;
    // a new interactor is built on each call.
    return newInstance(dispatchersProvider.get(), chronicDiseasesRepositoryProvider.get());
  }

  public static ChronicDiseasesInteractorImpl_Factory create(
      Provider<Dispatchers> dispatchersProvider,
      Provider<ChronicDiseasesRepository> chronicDiseasesRepositoryProvider) {
    // Equivalent to the public constructor; the providers are kept as given, without any lookup.
    return new ChronicDiseasesInteractorImpl_Factory(dispatchersProvider, chronicDiseasesRepositoryProvider);
  }

  public static ChronicDiseasesInteractorImpl newInstance(Dispatchers dispatchers,
      ChronicDiseasesRepository chronicDiseasesRepository) {
    return new ChronicDiseasesInteractorImpl(dispatchers, chronicDiseasesRepository);
  }
}
