/*
 * Sets two fields on an existing PageCoralHealthFragment: the view model factory and the
 * notification list feature API. Each dependency has its own Provider, stored at construction.
 * injectMembers reads both providers and hands the values to separate static setters. Each setter
 * writes one fragment field directly and can also be called on its own.
 */
package com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.notificationlist.NotificationListFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageCoralHealthFragment_MembersInjector implements MembersInjector<PageCoralHealthFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  private final Provider<NotificationListFeatureApi> notificationListFeatureApiProvider;

  public PageCoralHealthFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<NotificationListFeatureApi> notificationListFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.notificationListFeatureApiProvider = notificationListFeatureApiProvider;
  }

  public static MembersInjector<PageCoralHealthFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<NotificationListFeatureApi> notificationListFeatureApiProvider) {
    return new PageCoralHealthFragment_MembersInjector(abstractViewModelFactoryProvider, notificationListFeatureApiProvider);
  }

  @Override
  public void injectMembers(PageCoralHealthFragment instance) {
    // This runs after the factory has already been assigned. If this provider's get throws, the
    // factory stays set and the feature API field is left as it was.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectNotificationListFeatureApi(instance, notificationListFeatureApiProvider.get());
  }

  public static void injectAbstractViewModelFactory(PageCoralHealthFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  /**
   * Touches only the feature API field, so calling it alone leaves the view model factory field as
   * it was.
   */
  public static void injectNotificationListFeatureApi(PageCoralHealthFragment instance,
      NotificationListFeatureApi notificationListFeatureApi) {
    instance.notificationListFeatureApi = notificationListFeatureApi;
  }
}
