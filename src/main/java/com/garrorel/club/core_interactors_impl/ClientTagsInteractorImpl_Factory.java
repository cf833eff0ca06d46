/*
 * Supplies ClientTagsInteractorImpl objects to Dagger from a Dispatchers provider and a
 * ClientTagsRepository provider; create() and the constructor only store the providers, and get()
 * resolves them and builds the interactor via newInstance().
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.ClientTagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientTagsInteractorImpl_Factory implements Factory<ClientTagsInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<ClientTagsRepository> clientTagsRepositoryProvider;

  public ClientTagsInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<ClientTagsRepository> clientTagsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.clientTagsRepositoryProvider = clientTagsRepositoryProvider;
  }

  @Override
  public ClientTagsInteractorImpl get() {
    // Providers are queried on each call, dispatchers first, and the result is not cached here, so
    // two get() calls give two interactors.
    return newInstance(dispatchersProvider.get(), clientTagsRepositoryProvider.get());
  }

  public static ClientTagsInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<ClientTagsRepository> clientTagsRepositoryProvider) {
    return new ClientTagsInteractorImpl_Factory(dispatchersProvider, clientTagsRepositoryProvider);
  }

  public static ClientTagsInteractorImpl newInstance(Dispatchers dispatchers,
      ClientTagsRepository clientTagsRepository) {
    // Usable without providers when both dependencies are already at hand.
    return new ClientTagsInteractorImpl(dispatchers, clientTagsRepository);
  }
}
