/*
 * Adapts ClientHealthViewModel_Factory to the ClientHealthViewModel.Factory interface, so a caller
 * holding only a SavedStateHandle can obtain a view model. create wraps a single adapter in a
 * dagger InstanceFactory, so every get on the returned provider yields that same adapter object.
 */
package com.garrorel.club.page_clients_impl.ui.client_health.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ClientHealthViewModel_Factory_Impl implements ClientHealthViewModel.Factory {
  private final ClientHealthViewModel_Factory delegateFactory;

  ClientHealthViewModel_Factory_Impl(ClientHealthViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClientHealthViewModel create(SavedStateHandle stateHandle) {
    // All construction work, including any dependency lookup, happens in the delegate.
    return delegateFactory.get(stateHandle);
  }

  public static Provider<ClientHealthViewModel.Factory> create(
      ClientHealthViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ClientHealthViewModel_Factory_Impl(delegateFactory));
  }
}
