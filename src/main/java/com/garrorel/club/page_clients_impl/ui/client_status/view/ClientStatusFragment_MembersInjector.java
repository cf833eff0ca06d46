/*
 * Writes a view-model factory into a ClientStatusFragment's abstractViewModelFactory field, as a
 * dagger MembersInjector. The provider is stored at construction and only resolved when
 * injectMembers runs, so the fragment receives the instance that provider returns at injection
 * time.
 */
package com.garrorel.club.page_clients_impl.ui.client_status.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientStatusFragment_MembersInjector implements MembersInjector<ClientStatusFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ClientStatusFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ClientStatusFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ClientStatusFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClientStatusFragment instance) {
    // The provider is asked for a value on each call, and the static setter then does the
    // assignment.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Can be called directly with a ready factory, bypassing the provider.
   */
  public static void injectAbstractViewModelFactory(ClientStatusFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
