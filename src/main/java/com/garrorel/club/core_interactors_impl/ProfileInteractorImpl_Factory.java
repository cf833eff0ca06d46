/*
 * Supplies ProfileInteractorImpl objects to Dagger from a Dispatchers provider and a
 * ProfileRepository provider. Providers are stored unresolved; get() fetches both and hands them
 * to newInstance().
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileInteractorImpl_Factory implements Factory<ProfileInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileInteractorImpl get() {
    // Both providers are queried on each call, dispatchers first, and a new interactor is returned
    // every time.
    return newInstance(dispatchersProvider.get(), profileRepositoryProvider.get());
  }

  public static ProfileInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileInteractorImpl_Factory(dispatchersProvider, profileRepositoryProvider);
  }

  public static ProfileInteractorImpl newInstance(Dispatchers dispatchers,
      ProfileRepository profileRepository) {
    // Callers holding resolved dependencies can build an interactor here without providers.
    return new ProfileInteractorImpl(dispatchers, profileRepository);
  }
}
