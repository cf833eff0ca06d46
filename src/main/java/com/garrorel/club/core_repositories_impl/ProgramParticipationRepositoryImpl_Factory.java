/*
 * Builds ProgramParticipationRepositoryImpl from a ParticipationService provider and a metrics
 * provider. create stores both providers. get resolves each provider at call time and passes the
 * two results through newInstance into the constructor, and newInstance also accepts ready values.
 * The factory keeps no built repository, so each call creates a new one.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_network.ParticipationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramParticipationRepositoryImpl_Factory implements Factory<ProgramParticipationRepositoryImpl> {
  private final Provider<ParticipationService> participationServiceProvider;

  private final Provider<YandexMetrics> yandexMetricsProvider;

  public ProgramParticipationRepositoryImpl_Factory(
      Provider<ParticipationService> participationServiceProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    this.participationServiceProvider = participationServiceProvider;
    this.yandexMetricsProvider = yandexMetricsProvider;
  }

  @Override
  public ProgramParticipationRepositoryImpl get() {
    // The participation service comes first and the metrics object second, as in the newInstance
    // signature. Both providers are read each time, never at factory creation.
    return newInstance(participationServiceProvider.get(), yandexMetricsProvider.get());
  }

  public static ProgramParticipationRepositoryImpl_Factory create(
      Provider<ParticipationService> participationServiceProvider,
      Provider<YandexMetrics> yandexMetricsProvider) {
    return new ProgramParticipationRepositoryImpl_Factory(participationServiceProvider, yandexMetricsProvider);
  }

  public static ProgramParticipationRepositoryImpl newInstance(
      ParticipationService participationService, YandexMetrics yandexMetrics) {
    return new ProgramParticipationRepositoryImpl(participationService, yandexMetrics);
  }
}
