/*
 * Builds CatalogViewModel objects from a SavedStateHandle the caller passes on each call; the
 * factory holds no dependencies, so create returns a new empty factory every time.
 */
package com.garrorel.club.create_program_impl.ui.catalog.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class CatalogViewModel_Factory {
  public CatalogViewModel_Factory() {
  }

  public CatalogViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static CatalogViewModel_Factory create() {
    return new CatalogViewModel_Factory();
  }

  public static CatalogViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CatalogViewModel(savedStateHandle);
  }
}
