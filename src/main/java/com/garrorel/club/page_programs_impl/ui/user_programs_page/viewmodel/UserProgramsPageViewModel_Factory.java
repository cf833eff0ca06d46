/*
 * Builds a UserProgramsPageViewModel from a SavedStateHandle supplied by the caller plus three
 * values from Dagger: a programs interactor, a preferences manager and a metrics object. The three
 * Providers are stored at construction. get asks each of them for a value at call time and hands
 * everything to newInstance, the only place the constructor is called.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_persistence.PreferencesManager;

import javax.inject.Provider;

public final class UserProgramsPageViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<YandexMetrics> yandexMetricsProvider;

  public UserProgramsPageViewModel_Factory(Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  public UserProgramsPageViewModel get(SavedStateHandle savedStateHandle) {
    // The Providers are queried in a fixed order: programs, then preferences, then metrics. The
    // arguments must match newInstance's parameter order, because the last two types differ but a
    // swap between same-typed additions would not be caught.
    return newInstance(savedStateHandle, programsInteractorProvider.get(), preferencesManagerProvider.get(), yandexMetricsProvider.get());
  }

  public static UserProgramsPageViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new UserProgramsPageViewModel_Factory(programsInteractorProvider, preferencesManagerProvider, yandexMetricsProvider);
  }

  /**
   * Static, so a view model can be built from values already in hand without a factory instance.
   */
  public static UserProgramsPageViewModel newInstance(SavedStateHandle savedStateHandle,
      ProgramsInteractor programsInteractor, PreferencesManager preferencesManager,
      YandexMetrics yandexMetrics) {
    return new UserProgramsPageViewModel(savedStateHandle, programsInteractor, preferencesManager, yandexMetrics);
  }
}
