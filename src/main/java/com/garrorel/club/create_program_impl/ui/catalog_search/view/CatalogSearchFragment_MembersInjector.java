/*
 * Gives a CatalogSearchFragment its abstractViewModelFactory, taken from a provider held since
 * construction. injectMembers reads the provider once per call and delegates the write to the
 * static setter, which can also be called alone with an existing factory.
 */
package com.garrorel.club.create_program_impl.ui.catalog_search.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogSearchFragment_MembersInjector implements MembersInjector<CatalogSearchFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogSearchFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CatalogSearchFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogSearchFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogSearchFragment instance) {
    // If provider.get throws, the exception leaves injectMembers before the field is touched, and
    // any earlier value stays in place.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogSearchFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
