/*
 * Injects two dependencies into a PageProgramsFragment: a view model factory and a
 * NotificationListFeatureApi. injectMembers takes one value from each stored provider and passes
 * it to a matching static setter, and each setter assigns one fragment field. The providers are
 * the only state the injector holds, and they are read again for every fragment injected.
 */
package com.garrorel.club.page_programs_impl.ui.page_programs.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.notificationlist.NotificationListFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageProgramsFragment_MembersInjector
    implements MembersInjector<PageProgramsFragment> {
  /**
   * Source of the factory the fragment uses to create its view models.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  /**
   * Source of the notification list feature object assigned to the fragment.
   */
  private final Provider<NotificationListFeatureApi> notificationListFeatureApiProvider;

  public PageProgramsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<NotificationListFeatureApi> notificationListFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.notificationListFeatureApiProvider = notificationListFeatureApiProvider;
  }

  public static MembersInjector<PageProgramsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<NotificationListFeatureApi> notificationListFeatureApiProvider) {
    return new PageProgramsFragment_MembersInjector(abstractViewModelFactoryProvider, notificationListFeatureApiProvider);
  }

  @Override
  public void injectMembers(PageProgramsFragment instance) {
    // Each setter writes a separate field, so their order has no effect. Each provider is queried
    // exactly once per injectMembers call.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectNotificationListFeatureApi(instance, notificationListFeatureApiProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. It writes the fragment's field
   * directly, so that field must be visible from this package.
   */
  public static void injectAbstractViewModelFactory(PageProgramsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  /**
   * Works like injectAbstractViewModelFactory but targets the notification list field, and it can
   * be called on its own.
   */
  public static void injectNotificationListFeatureApi(PageProgramsFragment instance,
      NotificationListFeatureApi notificationListFeatureApi) {
    instance.notificationListFeatureApi = notificationListFeatureApi;
  }
}
