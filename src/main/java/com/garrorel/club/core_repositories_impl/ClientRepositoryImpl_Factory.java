/*
 * Builds ClientRepositoryImpl from a ClientService provider and a ClientTagsService provider.
 * create stores both providers. get reads each provider once per call and passes the two services
 * through newInstance, which calls the constructor directly.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.ClientService;
import com.garrorel.club.core_network.ClientTagsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientRepositoryImpl_Factory implements Factory<ClientRepositoryImpl> {
  private final Provider<ClientService> clientServiceProvider;

  private final Provider<ClientTagsService> clientTagsServiceProvider;

  public ClientRepositoryImpl_Factory(Provider<ClientService> clientServiceProvider,
      Provider<ClientTagsService> clientTagsServiceProvider) {
    this.clientServiceProvider = clientServiceProvider;
    this.clientTagsServiceProvider = clientTagsServiceProvider;
  }

  @Override
  public ClientRepositoryImpl get() {
    // Order matters: the client service fills the first constructor slot and the tags service the
    // second. Neither provider is read until get runs.
    return newInstance(clientServiceProvider.get(), clientTagsServiceProvider.get());
  }

  public static ClientRepositoryImpl_Factory create(Provider<ClientService> clientServiceProvider,
      Provider<ClientTagsService> clientTagsServiceProvider) {
    return new ClientRepositoryImpl_Factory(clientServiceProvider, clientTagsServiceProvider);
  }

  public static ClientRepositoryImpl newInstance(ClientService clientService,
      ClientTagsService clientTagsService) {
    return new ClientRepositoryImpl(clientService, clientTagsService);
  }
}
