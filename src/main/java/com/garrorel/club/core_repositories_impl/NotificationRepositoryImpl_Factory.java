/*
 * Supplies NotificationRepositoryImpl by taking a NotificationService from its provider inside get
 * and passing it to newInstance, which calls the constructor.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<NotificationService> notificationServiceProvider;

  public NotificationRepositoryImpl_Factory(
      Provider<NotificationService> notificationServiceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // The provider is read on every call, and a new repository is constructed each time.
    return newInstance(notificationServiceProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<NotificationService> notificationServiceProvider) {
    return new NotificationRepositoryImpl_Factory(notificationServiceProvider);
  }

  public static NotificationRepositoryImpl newInstance(
      NotificationService notificationService) {
    return new NotificationRepositoryImpl(notificationService);
  }
}
