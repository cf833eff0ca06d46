/*
 * Writes a view-model factory into a ClientsFragment's abstractViewModelFactory field, as a dagger
 * MembersInjector. The provider is kept from construction and only queried inside injectMembers,
 * so the fragment gets whatever that provider returns at injection time.
 */
package com.garrorel.club.page_clients_impl.ui.clients.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientsFragment_MembersInjector implements MembersInjector<ClientsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ClientsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ClientsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ClientsFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClientsFragment instance) {
    // A provider lookup happens on each call; the static setter then assigns the field.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Lets the field be set with an already-built factory, skipping the provider.
   */
  public static void injectAbstractViewModelFactory(ClientsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
