/*
 * Supplies YandexMetrics objects: get reads a PreferencesManager from the stored provider and
 * passes it to newInstance, which calls the constructor. Each get() builds a new YandexMetrics.
 * The provider alone decides whether successive instances share one PreferencesManager.
 */
package com.garrorel.club.core_feature;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YandexMetrics_Factory implements Factory<YandexMetrics> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public YandexMetrics_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public YandexMetrics get() {
    return newInstance(preferencesManagerProvider.get());
  }

  public static YandexMetrics_Factory create(Provider<PreferencesManager> preferencesManagerProvider) {
    return new YandexMetrics_Factory(preferencesManagerProvider);
  }

  /**
   * This static path lets callers that already hold a PreferencesManager skip the provider
   * entirely.
   */
  public static YandexMetrics newInstance(PreferencesManager preferencesManager) {
    return new YandexMetrics(preferencesManager);
  }
}
