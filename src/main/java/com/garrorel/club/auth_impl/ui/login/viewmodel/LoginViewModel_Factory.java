/*
 * Builds LoginViewModel instances from a caller-supplied SavedStateHandle plus an AuthInteractor
 * and a metrics object drawn from providers. get resolves both providers and delegates to
 * newInstance. newInstance only calls the constructor and can be used directly when the
 * dependencies are already in hand.
 */
package com.garrorel.club.auth_impl.ui.login.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_interactors.AuthInteractor;

import javax.inject.Provider;

public final class LoginViewModel_Factory {
  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<YandexMetrics> yandexMetricsProvider;

  public LoginViewModel_Factory(Provider<AuthInteractor> authInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  public LoginViewModel get(SavedStateHandle savedStateHandle) {
    // Both providers are read on every call, left to right, in the same order as the constructor's
    // parameters.
    return newInstance(savedStateHandle, authInteractorProvider.get(), yandexMetricsProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthInteractor> authInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new LoginViewModel_Factory(authInteractorProvider, yandexMetricsProvider);
  }

  public static LoginViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthInteractor authInteractor, YandexMetrics yandexMetrics) {
    return new LoginViewModel(savedStateHandle, authInteractor, yandexMetrics);
  }
}
