/*
 * Builds CatalogProductDetailsViewModel objects by pairing a SavedStateHandle given on each call
 * with a CatalogInteractor drawn from a provider. get resolves the interactor and calls
 * newInstance, which can also be used directly when both arguments are at hand.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.CatalogInteractor;

import javax.inject.Provider;

public final class CatalogProductDetailsViewModel_Factory {
  private final Provider<CatalogInteractor> catalogInteractorProvider;

  public CatalogProductDetailsViewModel_Factory(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    this.catalogInteractorProvider = catalogInteractorProvider;
  }

  public CatalogProductDetailsViewModel get(SavedStateHandle savedStateHandle) {
    // The interactor is fetched at each get, not when the factory is built, so the provider is not
    // touched until a view model is requested.
    return newInstance(savedStateHandle, catalogInteractorProvider.get());
  }

  public static CatalogProductDetailsViewModel_Factory create(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    return new CatalogProductDetailsViewModel_Factory(catalogInteractorProvider);
  }

  public static CatalogProductDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      CatalogInteractor catalogInteractor) {
    return new CatalogProductDetailsViewModel(savedStateHandle, catalogInteractor);
  }
}
