/*
 * Exposes CatalogProductDetailsViewModel_Factory through the
 * CatalogProductDetailsViewModel.Factory interface. Calls to create(SavedStateHandle) go straight
 * to the delegate's get. The static create builds one adapter and wraps it in an InstanceFactory,
 * so every get on the returned Provider yields that same adapter.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogProductDetailsViewModel_Factory_Impl
    implements CatalogProductDetailsViewModel.Factory
{

    CatalogProductDetailsViewModel_Factory_Impl(CatalogProductDetailsViewModel_Factory factory)
    {
        delegateFactory = factory;
    }
    @Override
    public CatalogProductDetailsViewModel create(SavedStateHandle savedStateHandle)
    {
        return delegateFactory.get(savedStateHandle);
    }
    public static Provider<CatalogProductDetailsViewModel.Factory> create(CatalogProductDetailsViewModel_Factory factory)
    {
        return InstanceFactory.create(new CatalogProductDetailsViewModel_Factory_Impl(factory));
    }
    private final CatalogProductDetailsViewModel_Factory delegateFactory;
}
