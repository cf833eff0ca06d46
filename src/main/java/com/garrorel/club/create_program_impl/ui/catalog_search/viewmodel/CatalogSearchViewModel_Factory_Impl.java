/*
 * Bridges CatalogSearchViewModel_Factory to the CatalogSearchViewModel.Factory interface.
 * create(SavedStateHandle) passes the handle to the delegate's get. The static create builds a
 * single adapter and returns it inside an InstanceFactory, so that Provider hands back the same
 * adapter every time.
 */
package com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogSearchViewModel_Factory_Impl
    implements CatalogSearchViewModel.Factory
{

    CatalogSearchViewModel_Factory_Impl(CatalogSearchViewModel_Factory factory)
    {
        delegateFactory = factory;
    }
    @Override
    public CatalogSearchViewModel create(SavedStateHandle savedStateHandle)
    {
        return delegateFactory.get(savedStateHandle);
    }
    public static Provider<CatalogSearchViewModel.Factory> create(CatalogSearchViewModel_Factory factory)
    {
        return InstanceFactory.create(new CatalogSearchViewModel_Factory_Impl(factory));
    }
    private final CatalogSearchViewModel_Factory delegateFactory;
}
