/*
 * Sets the abstractViewModelFactory field on a DashboardFragment that already exists, following
 * Dagger's MembersInjector contract. The Provider captured by the constructor or create is read on
 * each injectMembers call. The static helper then writes the value into the fragment.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public DashboardFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new DashboardFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(DashboardFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The direct assignment only compiles because the fragment's field is not private, so making
    // it private breaks this setter.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
