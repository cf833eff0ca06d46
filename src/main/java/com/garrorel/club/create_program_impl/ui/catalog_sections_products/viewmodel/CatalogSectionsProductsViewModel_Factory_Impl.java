/*
 * Bridges CatalogSectionsProductsViewModel.Factory to the delegate factory, whose get supplies the
 * interactor alongside the handle. The static create wraps one new adapter in an InstanceFactory,
 * so the returned Provider always yields that one instance.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogSectionsProductsViewModel_Factory_Impl implements CatalogSectionsProductsViewModel.Factory {
  private final CatalogSectionsProductsViewModel_Factory delegateFactory;

  CatalogSectionsProductsViewModel_Factory_Impl(
      CatalogSectionsProductsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CatalogSectionsProductsViewModel create(SavedStateHandle savedStateHandle) {
    // Forwards the handle unchanged, and the delegate returns a new view model on each call.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<CatalogSectionsProductsViewModel.Factory> create(
      CatalogSectionsProductsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CatalogSectionsProductsViewModel_Factory_Impl(delegateFactory));
  }
}
