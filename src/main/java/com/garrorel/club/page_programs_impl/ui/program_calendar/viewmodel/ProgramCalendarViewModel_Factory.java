/*
 * Builds ProgramCalendarViewModel objects from a SavedStateHandle supplied at call time plus a
 * metrics object taken from a Provider. get joins the two and passes them to newInstance, which
 * calls the view-model constructor, while create only wraps the provider in a new factory.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_feature.YandexMetrics;

import javax.inject.Provider;

public final class ProgramCalendarViewModel_Factory {
  private final Provider<YandexMetrics> yandexMetricsProvider;

  public ProgramCalendarViewModel_Factory(Provider<YandexMetrics> yandexMetricsProvider) {
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  public ProgramCalendarViewModel get(SavedStateHandle savedStateHandle) {
    // The provider is queried on every get, so each new view model receives whatever metrics
    // object the provider returns at that moment.
    return newInstance(savedStateHandle, yandexMetricsProvider.get());
  }

  public static ProgramCalendarViewModel_Factory create(
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new ProgramCalendarViewModel_Factory(yandexMetricsProvider);
  }

  public static ProgramCalendarViewModel newInstance(SavedStateHandle savedStateHandle,
      YandexMetrics yandexMetrics) {
    return new ProgramCalendarViewModel(savedStateHandle, yandexMetrics);
  }
}
