/*
 * Builds ClientsViewModel from a SavedStateHandle given at call time plus a ClientInteractor and a
 * NotificationInteractor, each drawn from its own provider held since construction. get resolves
 * both providers and hands all three values to newInstance, which calls the constructor in the
 * order handle, client interactor, notification interactor.
 */
package com.garrorel.club.page_clients_impl.ui.clients.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ClientInteractor;
import com.garrorel.club.core_interactors.NotificationInteractor;

import javax.inject.Provider;

public final class ClientsViewModel_Factory {
  private final Provider<ClientInteractor> clientInteractorProvider;

  private final Provider<NotificationInteractor> notificationInteractorProvider;

  public ClientsViewModel_Factory(Provider<ClientInteractor> clientInteractorProvider,
      Provider<NotificationInteractor> notificationInteractorProvider) {
    this.clientInteractorProvider = clientInteractorProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  public ClientsViewModel get(SavedStateHandle stateHandle) {
    // Both providers are queried on every get, client first and then notification, so whether view
    // models share interactors depends on the providers' scopes.
    return newInstance(stateHandle, clientInteractorProvider.get(), notificationInteractorProvider.get());
  }

  public static ClientsViewModel_Factory create(
      Provider<ClientInteractor> clientInteractorProvider,
      Provider<NotificationInteractor> notificationInteractorProvider) {
    return new ClientsViewModel_Factory(clientInteractorProvider, notificationInteractorProvider);
  }

  /**
   * Builds a view model directly from values already in hand; the argument order must match the
   * constructor.
   */
  public static ClientsViewModel newInstance(SavedStateHandle stateHandle,
      ClientInteractor clientInteractor, NotificationInteractor notificationInteractor) {
    return new ClientsViewModel(stateHandle, clientInteractor, notificationInteractor);
  }
}
