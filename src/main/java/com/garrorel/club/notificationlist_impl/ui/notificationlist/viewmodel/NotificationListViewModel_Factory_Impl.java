/*
 * Adapts NotificationListViewModel_Factory to the NotificationListViewModel.Factory interface by
 * forwarding create(handle) to the delegate's get(handle).
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotificationListViewModel_Factory_Impl implements NotificationListViewModel.Factory {
  private final NotificationListViewModel_Factory delegateFactory;

  NotificationListViewModel_Factory_Impl(NotificationListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationListViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<NotificationListViewModel.Factory> create(
      NotificationListViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get() on the returned Provider yields the
    // same object. The adapter holds no state apart from its delegate.
    return InstanceFactory.create(new NotificationListViewModel_Factory_Impl(delegateFactory));
  }
}
