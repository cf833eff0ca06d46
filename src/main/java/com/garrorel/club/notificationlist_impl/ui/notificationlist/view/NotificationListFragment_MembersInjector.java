/*
 * Sets the abstractViewModelFactory field of a NotificationListFragment. It can do this as an
 * object that holds a provider, through injectMembers, or through the static
 * injectAbstractViewModelFactory when the caller already has a factory.
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public NotificationListFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new NotificationListFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // Asks the provider on each call. Whether fragments share one factory therefore depends on the
    // provider given to create().
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(NotificationListFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns the field directly, so the field must be visible to this package. A null argument is
    // stored as it is.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
