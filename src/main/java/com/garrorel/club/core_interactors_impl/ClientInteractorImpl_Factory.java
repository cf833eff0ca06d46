/*
 * Supplies ClientInteractorImpl objects to Dagger, holding a Dispatchers provider and a
 * ClientRepository provider and resolving both only when get() runs.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientInteractorImpl_Factory implements Factory<ClientInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  public ClientInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<ClientRepository> clientRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
  }

  @Override
  public ClientInteractorImpl get() {
    // Every call fetches values from both providers and constructs a new interactor, so any
    // sharing of dependencies depends on how the providers themselves are bound.
    return newInstance(dispatchersProvider.get(), clientRepositoryProvider.get());
  }

  public static ClientInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<ClientRepository> clientRepositoryProvider) {
    return new ClientInteractorImpl_Factory(dispatchersProvider, clientRepositoryProvider);
  }

  public static ClientInteractorImpl newInstance(Dispatchers dispatchers,
      ClientRepository clientRepository) {
    // Takes resolved dependencies, letting callers build an interactor without going through
    // providers.
    return new ClientInteractorImpl(dispatchers, clientRepository);
  }
}
