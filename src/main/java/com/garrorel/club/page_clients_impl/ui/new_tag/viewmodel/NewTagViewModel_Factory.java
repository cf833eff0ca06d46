/*
 * Builds NewTagViewModel from a SavedStateHandle given at call time and a ClientTagsInteractor
 * taken from a provider. get asks the provider on each call, so whether view models share one
 * interactor depends on how that provider is scoped. newInstance is the plain constructor call and
 * needs no provider.
 */
package com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ClientTagsInteractor;

import javax.inject.Provider;

public final class NewTagViewModel_Factory {
  private final Provider<ClientTagsInteractor> clientTagsInteractorProvider;

  public NewTagViewModel_Factory(Provider<ClientTagsInteractor> clientTagsInteractorProvider) {
    this.clientTagsInteractorProvider = clientTagsInteractorProvider;
  }

  public NewTagViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, clientTagsInteractorProvider.get());
  }

  public static NewTagViewModel_Factory create(
      Provider<ClientTagsInteractor> clientTagsInteractorProvider) {
    return new NewTagViewModel_Factory(clientTagsInteractorProvider);
  }

  public static NewTagViewModel newInstance(SavedStateHandle savedStateHandle,
      ClientTagsInteractor clientTagsInteractor) {
    return new NewTagViewModel(savedStateHandle, clientTagsInteractor);
  }
}
