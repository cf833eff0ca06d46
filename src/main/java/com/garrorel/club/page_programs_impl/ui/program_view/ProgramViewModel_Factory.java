/*
 * Builds ProgramViewModel by combining a caller-supplied SavedStateHandle with three dependencies,
 * each drawn from its own Provider: a ProgramsInteractor, a ProfileInteractor and a YandexMetrics.
 * The three providers are fixed when the factory is built, whether through the constructor or
 * through the static create. get then pulls from all three on every call and passes the results to
 * newInstance, which invokes the view model's constructor.
 */
package com.garrorel.club.page_programs_impl.ui.program_view;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

public final class ProgramViewModel_Factory {
  private final Provider<ProgramsInteractor> programsInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<YandexMetrics> yandexMetricsProvider;

  public ProgramViewModel_Factory(Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    this.programsInteractorProvider = programsInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  public ProgramViewModel get(SavedStateHandle savedStateHandle) {
    // Arguments go in the order handle, programs, profile, metrics, matching the constructor. Java
    // evaluates them left to right, so the providers are queried in that order on every call.
    return newInstance(savedStateHandle, programsInteractorProvider.get(), profileInteractorProvider.get(), yandexMetricsProvider.get());
  }

  public static ProgramViewModel_Factory create(
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new ProgramViewModel_Factory(programsInteractorProvider, profileInteractorProvider, yandexMetricsProvider);
  }

  public static ProgramViewModel newInstance(SavedStateHandle savedStateHandle,
      ProgramsInteractor programsInteractor, ProfileInteractor profileInteractor,
      YandexMetrics yandexMetrics) {
    // Called by get with values freshly taken from the providers. Callers that already hold all
    // four values can call it directly.
    return new ProgramViewModel(savedStateHandle, programsInteractor, profileInteractor, yandexMetrics);
  }
}
