/*
 * Creates CatalogSectionsListViewModel objects by pairing a caller-supplied SavedStateHandle with
 * a CatalogInteractor taken from the stored provider. The handle arrives with each call, while the
 * interactor is resolved inside get.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.CatalogInteractor;

import javax.inject.Provider;

public final class CatalogSectionsListViewModel_Factory {
  private final Provider<CatalogInteractor> catalogInteractorProvider;

  public CatalogSectionsListViewModel_Factory(Provider<CatalogInteractor> catalogInteractorProvider) {
    this.catalogInteractorProvider = catalogInteractorProvider;
  }

  public CatalogSectionsListViewModel get(SavedStateHandle savedStateHandle) {
    // The interactor provider is queried once per view model, so the binding's scope decides
    // whether view models share one interactor.
    return newInstance(savedStateHandle, catalogInteractorProvider.get());
  }

  public static CatalogSectionsListViewModel_Factory create(
      Provider<CatalogInteractor> catalogInteractorProvider) {
    return new CatalogSectionsListViewModel_Factory(catalogInteractorProvider);
  }

  /**
   * Takes both arguments ready-made and bypasses the provider entirely.
   */
  public static CatalogSectionsListViewModel newInstance(SavedStateHandle savedStateHandle,
      CatalogInteractor catalogInteractor) {
    return new CatalogSectionsListViewModel(savedStateHandle, catalogInteractor);
  }
}
