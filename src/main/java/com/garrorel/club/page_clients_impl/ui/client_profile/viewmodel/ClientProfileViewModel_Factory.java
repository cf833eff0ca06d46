/*
 * Builds ClientProfileViewModel by combining a SavedStateHandle supplied at call time with a
 * ClientInteractor drawn from a provider held since construction. get fetches the interactor and
 * passes both values to newInstance, which calls the constructor.
 */
package com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ClientInteractor;

import javax.inject.Provider;

public final class ClientProfileViewModel_Factory {
  private final Provider<ClientInteractor> clientInteractorProvider;

  public ClientProfileViewModel_Factory(Provider<ClientInteractor> clientInteractorProvider) {
    this.clientInteractorProvider = clientInteractorProvider;
  }

  public ClientProfileViewModel get(SavedStateHandle stateHandle) {
    // The provider is queried on every get, so whether view models share one interactor depends on
    // that provider's scope.
    return newInstance(stateHandle, clientInteractorProvider.get());
  }

  public static ClientProfileViewModel_Factory create(
      Provider<ClientInteractor> clientInteractorProvider) {
    return new ClientProfileViewModel_Factory(clientInteractorProvider);
  }

  /**
   * Builds a view model from values already in hand, with no provider involved.
   */
  public static ClientProfileViewModel newInstance(SavedStateHandle stateHandle,
      ClientInteractor clientInteractor) {
    return new ClientProfileViewModel(stateHandle, clientInteractor);
  }
}
