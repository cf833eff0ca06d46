/*
 * Adapts ClientProfileViewModel_Factory to the ClientProfileViewModel.Factory interface, so a
 * caller with only a SavedStateHandle can get a view model. create wraps one adapter in a dagger
 * InstanceFactory, so every get on the returned provider gives back that same adapter.
 */
package com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ClientProfileViewModel_Factory_Impl implements ClientProfileViewModel.Factory {
  private final ClientProfileViewModel_Factory delegateFactory;

  ClientProfileViewModel_Factory_Impl(ClientProfileViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClientProfileViewModel create(SavedStateHandle stateHandle) {
    // The delegate looks up the ClientInteractor, so each create call also triggers a provider
    // lookup.
    return delegateFactory.get(stateHandle);
  }

  public static Provider<ClientProfileViewModel.Factory> create(
      ClientProfileViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ClientProfileViewModel_Factory_Impl(delegateFactory));
  }
}
