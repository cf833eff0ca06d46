/*
 * Produces CatalogSectionsProductsViewModel instances. Each get combines the SavedStateHandle
 * passed in with a CatalogInteractor fetched from the stored provider at that moment. The static
 * newInstance takes both values directly for callers outside the provider path.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.CatalogInteractor;

import javax.inject.Provider;

public final class CatalogSectionsProductsViewModel_Factory {
  private final Provider<CatalogInteractor> catalogInteractorProvider;

  public CatalogSectionsProductsViewModel_Factory(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    this.catalogInteractorProvider = catalogInteractorProvider;
  }

  public CatalogSectionsProductsViewModel get(SavedStateHandle savedStateHandle) {
    // A separate provider call for each view model means interactor sharing depends on how the
    // binding is scoped.
    return newInstance(savedStateHandle, catalogInteractorProvider.get());
  }

  public static CatalogSectionsProductsViewModel_Factory create(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    return new CatalogSectionsProductsViewModel_Factory(catalogInteractorProvider);
  }

  public static CatalogSectionsProductsViewModel newInstance(SavedStateHandle savedStateHandle,
      CatalogInteractor catalogInteractor) {
    return new CatalogSectionsProductsViewModel(savedStateHandle, catalogInteractor);
  }
}
