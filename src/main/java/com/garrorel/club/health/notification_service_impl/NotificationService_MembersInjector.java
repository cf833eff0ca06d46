/*
 * Sets the notification interactor on a NotificationService by assigning the field directly. The
 * instance method injectMembers pulls a value from the stored provider on each call. The static
 * injectNotificationInteractor instead lets a caller pass a value it already obtained, which is
 * how DaggerNotificationServiceComponent uses it.
 */
package com.garrorel.club.health.notification_service_impl;

import com.garrorel.club.core_interactors.NotificationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<NotificationInteractor> notificationInteractorProvider;

  public NotificationService_MembersInjector(
      Provider<NotificationInteractor> notificationInteractorProvider) {
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<NotificationInteractor> notificationInteractorProvider) {
    return new NotificationService_MembersInjector(notificationInteractorProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    injectNotificationInteractor(instance, notificationInteractorProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. No null check
   * happens here; the component checks the value before calling.
   */
  public static void injectNotificationInteractor(NotificationService instance,
      NotificationInteractor notificationInteractor) {
    instance.notificationInteractor = notificationInteractor;
  }
}
