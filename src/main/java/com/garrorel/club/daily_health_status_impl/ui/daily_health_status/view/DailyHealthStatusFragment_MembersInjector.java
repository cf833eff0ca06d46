/*
 * Fills a DailyHealthStatusFragment's abstractViewModelFactory field through Dagger's
 * MembersInjector contract. The provider passed to the constructor or to create is kept and asked
 * for a factory each time injectMembers runs. The static injectAbstractViewModelFactory does only
 * the field write, so a caller that already holds a factory can set it without a provider.
 */
package com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyHealthStatusFragment_MembersInjector implements MembersInjector<DailyHealthStatusFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public DailyHealthStatusFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<DailyHealthStatusFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new DailyHealthStatusFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DailyHealthStatusFragment instance) {
    // Calls get on every injection, so whether two fragments share one factory depends on how the
    // provider is scoped.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(DailyHealthStatusFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
