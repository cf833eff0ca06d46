/*
 * Supplies DailyHealthStatusInteractorImpl objects to Dagger from a Dispatchers provider and a
 * DailyHealthStatusRepository provider, the latter stored as repositoryProvider. get() resolves
 * both and builds the interactor through newInstance().
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.DailyHealthStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyHealthStatusInteractorImpl_Factory implements Factory<DailyHealthStatusInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<DailyHealthStatusRepository> repositoryProvider;

  public DailyHealthStatusInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<DailyHealthStatusRepository> repositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DailyHealthStatusInteractorImpl get() {
    // Resolves dispatchers, then the repository, on every call and returns a newly constructed
    // interactor each time.
    return newInstance(dispatchersProvider.get(), repositoryProvider.get());
  }

  public static DailyHealthStatusInteractorImpl_Factory create(
      Provider<Dispatchers> dispatchersProvider,
      Provider<DailyHealthStatusRepository> repositoryProvider) {
    // Stores the providers as given; no dependency is fetched here.
    return new DailyHealthStatusInteractorImpl_Factory(dispatchersProvider, repositoryProvider);
  }

  public static DailyHealthStatusInteractorImpl newInstance(Dispatchers dispatchers,
      DailyHealthStatusRepository repository) {
    return new DailyHealthStatusInteractorImpl(dispatchers, repository);
  }
}
