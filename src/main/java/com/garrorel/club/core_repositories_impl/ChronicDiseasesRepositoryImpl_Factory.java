/*
 * Wraps a ChronicDiseasesService provider so that a ChronicDiseasesRepositoryImpl can be built on
 * demand. get reads the service from the provider when it is called and delegates construction to
 * newInstance.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.ChronicDiseasesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChronicDiseasesRepositoryImpl_Factory implements Factory<ChronicDiseasesRepositoryImpl> {
  private final Provider<ChronicDiseasesService> chronicDiseasesServiceProvider;

  public ChronicDiseasesRepositoryImpl_Factory(
      Provider<ChronicDiseasesService> chronicDiseasesServiceProvider) {
    this.chronicDiseasesServiceProvider = chronicDiseasesServiceProvider;
  }

  @Override
  public ChronicDiseasesRepositoryImpl get() {
    // A new repository is returned on every call, because this factory holds only the provider and
    // no built object.
    return newInstance(chronicDiseasesServiceProvider.get());
  }

  public static ChronicDiseasesRepositoryImpl_Factory create(
      Provider<ChronicDiseasesService> chronicDiseasesServiceProvider) {
    return new ChronicDiseasesRepositoryImpl_Factory(chronicDiseasesServiceProvider);
  }

  public static ChronicDiseasesRepositoryImpl newInstance(
      ChronicDiseasesService chronicDiseasesService) {
    return new ChronicDiseasesRepositoryImpl(chronicDiseasesService);
  }
}
