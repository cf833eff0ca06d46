/*
 * Writes a view-model factory into a ClientHealthFragment's abstractViewModelFactory field, as a
 * dagger MembersInjector. The provider is stored at construction and only queried when
 * injectMembers runs, so the fragment receives whatever instance that provider returns at
 * injection time.
 */
package com.garrorel.club.page_clients_impl.ui.client_health.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientHealthFragment_MembersInjector implements MembersInjector<ClientHealthFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ClientHealthFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ClientHealthFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ClientHealthFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClientHealthFragment instance) {
    // The provider is asked for a value on each call, then the static setter does the assignment.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Can also be called directly with a ready factory, skipping the provider.
   */
  public static void injectAbstractViewModelFactory(ClientHealthFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
