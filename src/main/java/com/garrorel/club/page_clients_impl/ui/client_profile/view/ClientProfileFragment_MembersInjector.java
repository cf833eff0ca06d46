/*
 * Writes a view-model factory into a ClientProfileFragment's abstractViewModelFactory field, as a
 * dagger MembersInjector. The provider is kept from construction and only asked for a value inside
 * injectMembers, so the fragment gets whatever instance that provider yields when injection
 * happens.
 */
package com.garrorel.club.page_clients_impl.ui.client_profile.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientProfileFragment_MembersInjector implements MembersInjector<ClientProfileFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ClientProfileFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ClientProfileFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ClientProfileFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClientProfileFragment instance) {
    // A provider lookup happens on every call; the static setter then assigns the field.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Public and static so the field can be set with an already-built factory, without going through
   * a provider.
   */
  public static void injectAbstractViewModelFactory(ClientProfileFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
