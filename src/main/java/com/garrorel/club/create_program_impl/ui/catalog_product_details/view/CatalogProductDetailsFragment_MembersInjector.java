/*
 * Fills the abstractViewModelFactory field of a CatalogProductDetailsFragment. The instance path
 * reads one value from the stored provider per injectMembers call and hands it to the static
 * setter. The static path lets a caller assign a factory it already has, skipping the provider.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_details.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogProductDetailsFragment_MembersInjector implements MembersInjector<CatalogProductDetailsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogProductDetailsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CatalogProductDetailsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogProductDetailsFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogProductDetailsFragment instance) {
    // The provider is asked on every call, so two injected fragments may get the same factory or
    // different ones, depending on how the provider is bound.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogProductDetailsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
