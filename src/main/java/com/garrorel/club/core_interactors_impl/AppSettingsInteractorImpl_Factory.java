/*
 * Builds AppSettingsInteractorImpl objects for Dagger from a provider of AppSettingsRepository.
 * get() resolves the repository at call time, while newInstance() serves callers that already hold
 * one.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_repositories.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsInteractorImpl_Factory implements Factory<AppSettingsInteractorImpl> {
  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public AppSettingsInteractorImpl_Factory(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public AppSettingsInteractorImpl get() {
    // Asks the provider for a repository on every call and passes it to the constructor, so each
    // get() yields a new interactor.
    return newInstance(appSettingsRepositoryProvider.get());
  }

  public static AppSettingsInteractorImpl_Factory create(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new AppSettingsInteractorImpl_Factory(appSettingsRepositoryProvider);
  }

  public static AppSettingsInteractorImpl newInstance(AppSettingsRepository appSettingsRepository) {
    return new AppSettingsInteractorImpl(appSettingsRepository);
  }
}
