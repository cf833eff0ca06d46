/*
 * Supplies ClientTagsRepositoryImpl by reading a ClientTagsService from its provider inside get
 * and passing it to newInstance, which calls the constructor.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.ClientTagsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientTagsRepositoryImpl_Factory implements Factory<ClientTagsRepositoryImpl> {
  private final Provider<ClientTagsService> clientTagsServiceProvider;

  public ClientTagsRepositoryImpl_Factory(
      Provider<ClientTagsService> clientTagsServiceProvider) {
    this.clientTagsServiceProvider = clientTagsServiceProvider;
  }

  @Override
  public ClientTagsRepositoryImpl get() {
    // Each call creates a separate repository, since nothing is cached here.
    return newInstance(clientTagsServiceProvider.get());
  }

  public static ClientTagsRepositoryImpl_Factory create(
      Provider<ClientTagsService> clientTagsServiceProvider) {
    return new ClientTagsRepositoryImpl_Factory(clientTagsServiceProvider);
  }

  public static ClientTagsRepositoryImpl newInstance(ClientTagsService clientTagsService) {
    return new ClientTagsRepositoryImpl(clientTagsService);
  }
}
