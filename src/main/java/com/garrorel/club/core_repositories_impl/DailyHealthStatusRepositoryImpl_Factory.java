/*
 * Builds DailyHealthStatusRepositoryImpl from a provider of DailyHealthStatusService, stored as
 * apiServiceProvider. get reads the service when called and hands it to newInstance.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.DailyHealthStatusService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyHealthStatusRepositoryImpl_Factory implements Factory<DailyHealthStatusRepositoryImpl> {
  private final Provider<DailyHealthStatusService> apiServiceProvider;

  public DailyHealthStatusRepositoryImpl_Factory(
      Provider<DailyHealthStatusService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DailyHealthStatusRepositoryImpl get() {
    // The service is read at call time, not when the factory is created, and each call yields a
    // new repository.
    return newInstance(apiServiceProvider.get());
  }

  public static DailyHealthStatusRepositoryImpl_Factory create(
      Provider<DailyHealthStatusService> apiServiceProvider) {
    return new DailyHealthStatusRepositoryImpl_Factory(apiServiceProvider);
  }

  public static DailyHealthStatusRepositoryImpl newInstance(
      DailyHealthStatusService apiService) {
    return new DailyHealthStatusRepositoryImpl(apiService);
  }
}
