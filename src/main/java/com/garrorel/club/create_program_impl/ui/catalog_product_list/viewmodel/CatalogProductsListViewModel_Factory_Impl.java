/*
 * Lets callers of the CatalogProductsListViewModel.Factory interface build view models through
 * CatalogProductsListViewModel_Factory. Instance create forwards the handle to the delegate.
 * Static create, told apart from it by parameter type, wraps one new adapter in an InstanceFactory
 * that returns it on each get.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogProductsListViewModel_Factory_Impl
    implements CatalogProductsListViewModel.Factory
{

    CatalogProductsListViewModel_Factory_Impl(CatalogProductsListViewModel_Factory factory)
    {
        delegateFactory = factory;
    }
    @Override
    public CatalogProductsListViewModel create(SavedStateHandle savedStateHandle)
    {
        return delegateFactory.get(savedStateHandle);
    }
    public static Provider<CatalogProductsListViewModel.Factory> create(CatalogProductsListViewModel_Factory factory)
    {
        return InstanceFactory.create(new CatalogProductsListViewModel_Factory_Impl(factory));
    }
    private final CatalogProductsListViewModel_Factory delegateFactory;
}
