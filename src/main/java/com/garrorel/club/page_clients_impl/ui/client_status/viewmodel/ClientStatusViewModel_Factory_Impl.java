/*
 * Adapts ClientStatusViewModel_Factory to the ClientStatusViewModel.Factory interface, so a caller
 * holding a SavedStateHandle can obtain a view model. create wraps a single adapter in a dagger
 * InstanceFactory, so every get on the returned provider yields that same adapter object.
 */
package com.garrorel.club.page_clients_impl.ui.client_status.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ClientStatusViewModel_Factory_Impl implements ClientStatusViewModel.Factory {
  private final ClientStatusViewModel_Factory delegateFactory;

  ClientStatusViewModel_Factory_Impl(ClientStatusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClientStatusViewModel create(SavedStateHandle stateHandle) {
    // All construction work is done by the delegate.
    return delegateFactory.get(stateHandle);
  }

  public static Provider<ClientStatusViewModel.Factory> create(
      ClientStatusViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ClientStatusViewModel_Factory_Impl(delegateFactory));
  }
}
