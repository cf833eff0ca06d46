/*
 * Implements CatalogSectionsListViewModel.Factory by handing each SavedStateHandle to the wrapped
 * delegate, which adds the CatalogInteractor. The static create puts a single adapter inside an
 * InstanceFactory, so the returned Provider hands back that same object on every get().
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogSectionsListViewModel_Factory_Impl implements CatalogSectionsListViewModel.Factory {
  private final CatalogSectionsListViewModel_Factory delegateFactory;

  CatalogSectionsListViewModel_Factory_Impl(CatalogSectionsListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CatalogSectionsListViewModel create(SavedStateHandle savedStateHandle) {
    // Holds no state of its own, so each result comes entirely from the delegate.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<CatalogSectionsListViewModel.Factory> create(
      CatalogSectionsListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CatalogSectionsListViewModel_Factory_Impl(delegateFactory));
  }
}
