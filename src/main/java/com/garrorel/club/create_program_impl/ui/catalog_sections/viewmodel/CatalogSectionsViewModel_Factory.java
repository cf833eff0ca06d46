/*
 * Builds a CatalogSectionsViewModel from a SavedStateHandle alone. Having no dependencies, the
 * factory keeps no state, and get just forwards to the static newInstance.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class CatalogSectionsViewModel_Factory {
  public CatalogSectionsViewModel_Factory() {
  }

  public CatalogSectionsViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static CatalogSectionsViewModel_Factory create() {
    return new CatalogSectionsViewModel_Factory();
  }

  public static CatalogSectionsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CatalogSectionsViewModel(savedStateHandle);
  }
}
