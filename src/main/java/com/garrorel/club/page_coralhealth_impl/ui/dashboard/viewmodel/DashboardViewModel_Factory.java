/*
 * Builds a DashboardViewModel from a SavedStateHandle passed in by the caller plus four
 * dependencies held as Providers. The providers are captured at construction and read only when
 * get is called. get pulls one value from each and passes everything to newInstance, which calls
 * the view model constructor. The handle cannot come from a Provider, so this class does not
 * implement Provider and needs a caller that has the handle.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class DashboardViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  private final Provider<NotificationInteractor> notificationInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<YandexMetrics> yandexMetricsProvider;

  public DashboardViewModel_Factory(Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<NotificationInteractor> notificationInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  /**
   * Every call reads each provider again, in the order programs, notifications, app settings,
   * metrics. The handle is passed through unchanged.
   */
  public DashboardViewModel get(SavedStateHandle handle) {
    return newInstance(handle, programsInteractorProvider.get(), notificationInteractorProvider.get(), appSettingsInteractorProvider.get(), yandexMetricsProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<NotificationInteractor> notificationInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new DashboardViewModel_Factory(programsInteractorProvider, notificationInteractorProvider, appSettingsInteractorProvider, yandexMetricsProvider);
  }

  /**
   * Static path that skips the providers, so a caller that already holds all five values can build
   * the view model directly. Argument order matches the constructor.
   */
  public static DashboardViewModel newInstance(SavedStateHandle handle,
      ProgramsInteractor programsInteractor, NotificationInteractor notificationInteractor,
      AppSettingsInteractor appSettingsInteractor, YandexMetrics yandexMetrics) {
    return new DashboardViewModel(handle, programsInteractor, notificationInteractor, appSettingsInteractor, yandexMetrics);
  }
}
