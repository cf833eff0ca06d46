/*
 * Supplies InjectingSavedStateViewModelFactory objects by passing each one a map from view-model
 * class to a Provider of an assisted factory. The map comes from a Provider that is read once per
 * get(). Each new InjectingSavedStateViewModelFactory therefore receives whatever map the provider
 * returns at that call.
 */
package com.garrorel.club.core_feature.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InjectingSavedStateViewModelFactory_Factory implements Factory<InjectingSavedStateViewModelFactory> {
  /**
   * The outer Provider yields the whole map. Each value in the map is itself a Provider of an
   * assisted factory, keyed by a ViewModel subclass.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> assistedFactoryProvidersProvider;

  public InjectingSavedStateViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> assistedFactoryProvidersProvider) {
    this.assistedFactoryProvidersProvider = assistedFactoryProvidersProvider;
  }

  @Override
  public InjectingSavedStateViewModelFactory get() {
    return newInstance(assistedFactoryProvidersProvider.get());
  }

  public static InjectingSavedStateViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> assistedFactoryProvidersProvider) {
    return new InjectingSavedStateViewModelFactory_Factory(assistedFactoryProvidersProvider);
  }

  /**
   * Callers that already hold the map can build the factory here directly, without going through a
   * Provider.
   */
  public static InjectingSavedStateViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoryProviders) {
    return new InjectingSavedStateViewModelFactory(assistedFactoryProviders);
  }
}
