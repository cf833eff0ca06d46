/*
 * Creates CatalogProductsListViewModel objects from a SavedStateHandle supplied on each get; with
 * no other dependencies, both get and the static newInstance return a fresh view model per call.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class CatalogProductsListViewModel_Factory {
  public CatalogProductsListViewModel_Factory() {
  }

  public CatalogProductsListViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static CatalogProductsListViewModel_Factory create() {
    return new CatalogProductsListViewModel_Factory();
  }

  public static CatalogProductsListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CatalogProductsListViewModel(savedStateHandle);
  }
}
