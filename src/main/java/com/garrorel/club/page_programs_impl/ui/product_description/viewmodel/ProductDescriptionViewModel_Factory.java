/*
 * Builds ProductDescriptionViewModel instances from a SavedStateHandle supplied by the caller and
 * a CatalogInteractor from the stored provider. The handle comes through get, because only the
 * caller has it, and the interactor is resolved inside get.
 */
package com.garrorel.club.page_programs_impl.ui.product_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.CatalogInteractor;

import javax.inject.Provider;

public final class ProductDescriptionViewModel_Factory {
  private final Provider<CatalogInteractor> catalogInteractorProvider;

  public ProductDescriptionViewModel_Factory(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    this.catalogInteractorProvider = catalogInteractorProvider;
  }

  /**
   * Queries the provider on each call, so whether two view models share an interactor depends on
   * the provider.
   */
  public ProductDescriptionViewModel get(SavedStateHandle handle) {
    return newInstance(handle, catalogInteractorProvider.get());
  }

  public static ProductDescriptionViewModel_Factory create(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    return new ProductDescriptionViewModel_Factory(catalogInteractorProvider);
  }

  /**
   * Static, so a view model can be built from explicit arguments without a provider.
   */
  public static ProductDescriptionViewModel newInstance(SavedStateHandle handle,
      CatalogInteractor catalogInteractor) {
    return new ProductDescriptionViewModel(handle, catalogInteractor);
  }
}
