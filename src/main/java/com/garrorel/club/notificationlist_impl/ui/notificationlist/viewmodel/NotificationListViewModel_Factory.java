/*
 * Creates NotificationListViewModel objects that need a SavedStateHandle from the caller alongside
 * an injected NotificationInteractor. get(handle) takes a fresh interactor from the provider and
 * passes both values to newInstance, which calls the constructor. create() only stores the
 * provider.
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.NotificationInteractor;

import javax.inject.Provider;

public final class NotificationListViewModel_Factory {
  private final Provider<NotificationInteractor> notificationInteractorProvider;

  public NotificationListViewModel_Factory(
      Provider<NotificationInteractor> notificationInteractorProvider) {
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  /**
   * The handle comes from the caller rather than from a provider, so each call can pass its own
   * handle.
   */
  public NotificationListViewModel get(SavedStateHandle handle) {
    return newInstance(handle, notificationInteractorProvider.get());
  }

  public static NotificationListViewModel_Factory create(
      Provider<NotificationInteractor> notificationInteractorProvider) {
    return new NotificationListViewModel_Factory(notificationInteractorProvider);
  }

  public static NotificationListViewModel newInstance(SavedStateHandle handle,
      NotificationInteractor notificationInteractor) {
    return new NotificationListViewModel(handle, notificationInteractor);
  }
}
