/*
 * Sets the view-model factory on a CatalogSectionsProductsFragment. The injector keeps the
 * provider from its constructor, and each injectMembers call asks that provider for a factory and
 * writes it into the fragment's field. Callers holding a factory already can use the static setter
 * instead.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_products.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogSectionsProductsFragment_MembersInjector implements MembersInjector<CatalogSectionsProductsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogSectionsProductsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CatalogSectionsProductsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogSectionsProductsFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogSectionsProductsFragment instance) {
    // Provider.get() is evaluated afresh on every injection, so whether fragments share a factory
    // depends on the binding's scope.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogSectionsProductsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Direct assignment requires the fragment's field to be reachable from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
