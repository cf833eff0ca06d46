/*
 * Builds PageProgramsViewModel instances from a SavedStateHandle supplied by the caller plus two
 * values from providers: a ProgramsInteractor and a metrics object. The handle arrives through
 * get. Both providers are read inside get, in the same order as the constructor parameters.
 */
package com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class PageProgramsViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  private final Provider<YandexMetrics> yandexMetricsProvider;

  public PageProgramsViewModel_Factory(Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  /**
   * Reads both providers on every call, so each view model gets whatever they return at that
   * moment.
   */
  public PageProgramsViewModel get(SavedStateHandle handle) {
    return newInstance(handle, programsInteractorProvider.get(), yandexMetricsProvider.get());
  }

  public static PageProgramsViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new PageProgramsViewModel_Factory(programsInteractorProvider, yandexMetricsProvider);
  }

  /**
   * Static path that builds the view model from explicit arguments, passed in constructor order
   * (handle, interactor, metrics).
   */
  public static PageProgramsViewModel newInstance(SavedStateHandle handle,
      ProgramsInteractor programsInteractor, YandexMetrics yandexMetrics) {
    return new PageProgramsViewModel(handle, programsInteractor, yandexMetrics);
  }
}
