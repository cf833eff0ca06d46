/*
 * Supplies NotificationInteractorImpl objects to Dagger, pairing a Dispatchers provider with a
 * NotificationRepository provider. get() resolves both at call time and builds the interactor
 * through newInstance(), which callers may also invoke directly with ready dependencies.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationInteractorImpl_Factory implements Factory<NotificationInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationInteractorImpl get() {
    // Arguments are evaluated left to right, so dispatchers are fetched first; a new interactor
    // results from every call.
    return newInstance(dispatchersProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotificationInteractorImpl_Factory create(
      Provider<Dispatchers> dispatchersProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Only wraps the providers; lookups wait for get().
    return new NotificationInteractorImpl_Factory(dispatchersProvider, notificationRepositoryProvider);
  }

  public static NotificationInteractorImpl newInstance(Dispatchers dispatchers,
      NotificationRepository notificationRepository) {
    return new NotificationInteractorImpl(dispatchers, notificationRepository);
  }
}
