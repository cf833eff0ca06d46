/*
 * Produces CatalogSearchViewModel objects from a SavedStateHandle passed on each call and a
 * CatalogInteractor obtained from a provider at that moment. The static create wraps the provider
 * in a new factory, and newInstance builds the view model from two ready arguments.
 */
package com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.CatalogInteractor;

import javax.inject.Provider;

public final class CatalogSearchViewModel_Factory {
  private final Provider<CatalogInteractor> catalogInteractorProvider;

  public CatalogSearchViewModel_Factory(Provider<CatalogInteractor> catalogInteractorProvider) {
    this.catalogInteractorProvider = catalogInteractorProvider;
  }

  public CatalogSearchViewModel get(SavedStateHandle savedStateHandle) {
    // There is one provider lookup per view model, so whether view models share an interactor
    // depends on the provider's binding.
    return newInstance(savedStateHandle, catalogInteractorProvider.get());
  }

  public static CatalogSearchViewModel_Factory create(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    return new CatalogSearchViewModel_Factory(catalogInteractorProvider);
  }

  public static CatalogSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      CatalogInteractor catalogInteractor) {
    return new CatalogSearchViewModel(savedStateHandle, catalogInteractor);
  }
}
