/*
 * Adapts CatalogViewModel_Factory to the CatalogViewModel.Factory interface:
 * create(SavedStateHandle) forwards to the delegate, while the static create wraps one adapter in
 * an InstanceFactory, a Provider that returns that same adapter on every get.
 */
package com.garrorel.club.create_program_impl.ui.catalog.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CatalogViewModel_Factory_Impl
    implements CatalogViewModel.Factory
{

    CatalogViewModel_Factory_Impl(CatalogViewModel_Factory factory)
    {
        delegateFactory = factory;
    }
    @Override
    public CatalogViewModel create(SavedStateHandle savedStateHandle)
    {
        return delegateFactory.get(savedStateHandle);
    }
    public static Provider<CatalogViewModel.Factory> create(CatalogViewModel_Factory factory)
    {
        return InstanceFactory.create(new CatalogViewModel_Factory_Impl(factory));
    }
    private final CatalogViewModel_Factory delegateFactory;
}
