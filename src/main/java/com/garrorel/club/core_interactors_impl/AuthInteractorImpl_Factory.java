/*
 * Supplies AuthInteractorImpl objects to Dagger from three providers: dispatchers, the auth
 * repository and the app settings repository. get() resolves all three at call time and hands them
 * to newInstance(), which callers already holding the dependencies can also use; create() only
 * wraps the providers.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_repositories.AppSettingsRepository;
import com.garrorel.club.core_repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractorImpl_Factory implements Factory<AuthInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public AuthInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public AuthInteractorImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // dispatchers, auth repository, app settings; each call constructs a new interactor.
    return newInstance(dispatchersProvider.get(), authRepositoryProvider.get(), appSettingsRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling them, so dependency lookup waits until the first get().
   */
  public static AuthInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new AuthInteractorImpl_Factory(dispatchersProvider, authRepositoryProvider, appSettingsRepositoryProvider);
  }

  public static AuthInteractorImpl newInstance(Dispatchers dispatchers,
      AuthRepository authRepository, AppSettingsRepository appSettingsRepository) {
    return new AuthInteractorImpl(dispatchers, authRepository, appSettingsRepository);
  }
}
