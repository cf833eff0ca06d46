/*
 * Sets the abstractViewModelFactory field of a CatalogFragment from a provider. injectMembers
 * pulls a value from the provider and passes it to the static setter, which callers may also use
 * directly with a value they already hold.
 */
package com.garrorel.club.create_program_impl.ui.catalog.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {
  /**
   * Stored rather than resolved at construction, because get is called on each injectMembers call.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CatalogFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Plain field write with no null check, so the field must be reachable from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
