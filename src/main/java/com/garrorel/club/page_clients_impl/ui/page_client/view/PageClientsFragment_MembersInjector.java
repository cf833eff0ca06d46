/*
 * Sets two fields of a PageClientsFragment: its view-model factory and the notification list
 * feature API. injectMembers asks both providers on each call, the factory first, and hands the
 * results to the two static setters. A component that already holds these values can call the
 * setters directly instead of going through the providers.
 */
package com.garrorel.club.page_clients_impl.ui.page_client.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.notificationlist.NotificationListFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageClientsFragment_MembersInjector implements MembersInjector<PageClientsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  /**
   * Kept apart from the factory provider, so the two values can come from different sources with
   * different lifetimes.
   */
  private final Provider<NotificationListFeatureApi> notificationListFeatureApiProvider;

  public PageClientsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<NotificationListFeatureApi> notificationListFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.notificationListFeatureApiProvider = notificationListFeatureApiProvider;
  }

  public static MembersInjector<PageClientsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<NotificationListFeatureApi> notificationListFeatureApiProvider) {
    return new PageClientsFragment_MembersInjector(abstractViewModelFactoryProvider, notificationListFeatureApiProvider);
  }

  @Override
  public void injectMembers(PageClientsFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    // Runs after the factory setter. Neither setter reads the other field, so this order does not
    // change the result.
    injectNotificationListFeatureApi(instance, notificationListFeatureApiProvider.get());
  }

  public static void injectAbstractViewModelFactory(
      PageClientsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  public static void injectNotificationListFeatureApi(PageClientsFragment instance,
      NotificationListFeatureApi notificationListFeatureApi) {
    instance.notificationListFeatureApi = notificationListFeatureApi;
  }
}
