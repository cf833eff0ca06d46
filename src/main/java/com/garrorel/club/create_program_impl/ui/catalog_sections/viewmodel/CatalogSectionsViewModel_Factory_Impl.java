/*
 * Adapts CatalogSectionsViewModel.Factory to the plain delegate factory: create passes the
 * SavedStateHandle through to the delegate's get. The static create wraps one adapter in an
 * InstanceFactory, so every get() on the returned Provider yields that same adapter.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogSectionsViewModel_Factory_Impl implements CatalogSectionsViewModel.Factory {
  private final CatalogSectionsViewModel_Factory delegateFactory;

  /**
   * The constructor is package-private, so code elsewhere reaches an adapter only through the
   * static create.
   */
  CatalogSectionsViewModel_Factory_Impl(CatalogSectionsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CatalogSectionsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<CatalogSectionsViewModel.Factory> create(
      CatalogSectionsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CatalogSectionsViewModel_Factory_Impl(delegateFactory));
  }
}
