/*
 * Adapts ClientsViewModel_Factory to the ClientsViewModel.Factory interface, so a caller with a
 * SavedStateHandle can get a view model. create wraps one adapter in a dagger InstanceFactory, so
 * every get on that provider returns the same adapter.
 */
package com.garrorel.club.page_clients_impl.ui.clients.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ClientsViewModel_Factory_Impl implements ClientsViewModel.Factory {
  private final ClientsViewModel_Factory delegateFactory;

  ClientsViewModel_Factory_Impl(ClientsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClientsViewModel create(SavedStateHandle stateHandle) {
    // The delegate resolves both interactor providers on each call.
    return delegateFactory.get(stateHandle);
  }

  public static Provider<ClientsViewModel.Factory> create(ClientsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ClientsViewModel_Factory_Impl(delegateFactory));
  }
}
