/*
 * Lets callers get a PageClientsViewModel by passing only a SavedStateHandle, forwarding each
 * create call to the stateless PageClientsViewModel_Factory. The static create wraps a single
 * adapter in Dagger's InstanceFactory, so the Provider it returns gives back that same adapter on
 * every get.
 */
package com.garrorel.club.page_clients_impl.ui.page_client.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Assisted Factory for creating a {@link PageClientsViewModel}
 */
public final class PageClientsViewModel_Factory_Impl implements PageClientsViewModel.Factory {
  private final PageClientsViewModel_Factory delegateFactory;

  PageClientsViewModel_Factory_Impl(PageClientsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PageClientsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<PageClientsViewModel.Factory> create(
      PageClientsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PageClientsViewModel_Factory_Impl(delegateFactory));
  }
}
