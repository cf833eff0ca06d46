/*
 * Builds TagsViewModel from a SavedStateHandle supplied at call time plus a ClientInteractor and a
 * ClientTagsInteractor taken from providers. get asks both providers on each call and passes
 * everything to newInstance, which is the only place the constructor is called.
 */
package com.garrorel.club.page_clients_impl.ui.tags.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ClientInteractor;
import com.garrorel.club.core_interactors.ClientTagsInteractor;

import javax.inject.Provider;

public final class TagsViewModel_Factory {
  private final Provider<ClientInteractor> clientInteractorProvider;

  private final Provider<ClientTagsInteractor> clientTagsInteractorProvider;

  public TagsViewModel_Factory(Provider<ClientInteractor> clientInteractorProvider,
      Provider<ClientTagsInteractor> clientTagsInteractorProvider) {
    this.clientInteractorProvider = clientInteractorProvider;
    this.clientTagsInteractorProvider = clientTagsInteractorProvider;
  }

  public TagsViewModel get(SavedStateHandle savedStateHandle) {
    // The providers are read left to right, the client interactor before the tags interactor, and
    // their results go to the constructor in that order after the handle.
    return newInstance(savedStateHandle, clientInteractorProvider.get(), clientTagsInteractorProvider.get());
  }

  public static TagsViewModel_Factory create(Provider<ClientInteractor> clientInteractorProvider,
      Provider<ClientTagsInteractor> clientTagsInteractorProvider) {
    return new TagsViewModel_Factory(clientInteractorProvider, clientTagsInteractorProvider);
  }

  public static TagsViewModel newInstance(SavedStateHandle savedStateHandle,
      ClientInteractor clientInteractor, ClientTagsInteractor clientTagsInteractor) {
    return new TagsViewModel(savedStateHandle, clientInteractor, clientTagsInteractor);
  }
}
