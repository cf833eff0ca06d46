/*
 * Builds a ShareLinkViewModel from a caller-supplied SavedStateHandle and an AuthInteractor. get
 * asks the held Provider for the interactor when it is called, not when the factory is built, and
 * then delegates to newInstance. create only wraps the Provider.
 */
package com.garrorel.club.page_programs_impl.ui.share_link.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AuthInteractor;

import javax.inject.Provider;

public final class ShareLinkViewModel_Factory {
  private final Provider<AuthInteractor> authInteractorProvider;

  public ShareLinkViewModel_Factory(Provider<AuthInteractor> authInteractorProvider) {
    this.authInteractorProvider = authInteractorProvider;
  }

  public ShareLinkViewModel get(SavedStateHandle savedStateHandle) {
    // Since the Provider is queried per call, each view model gets whatever the AuthInteractor
    // binding yields at that moment.
    return newInstance(savedStateHandle, authInteractorProvider.get());
  }

  public static ShareLinkViewModel_Factory create(
      Provider<AuthInteractor> authInteractorProvider) {
    return new ShareLinkViewModel_Factory(authInteractorProvider);
  }

  public static ShareLinkViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthInteractor authInteractor) {
    return new ShareLinkViewModel(savedStateHandle, authInteractor);
  }
}
