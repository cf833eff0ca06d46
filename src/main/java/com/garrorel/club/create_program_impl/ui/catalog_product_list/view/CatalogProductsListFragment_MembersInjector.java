/*
 * Assigns the abstractViewModelFactory field of a CatalogProductsListFragment from a stored
 * provider. injectMembers is the provider-backed route, injectAbstractViewModelFactory is the
 * direct route that takes a ready value, and the first simply calls the second.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_list.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogProductsListFragment_MembersInjector implements MembersInjector<CatalogProductsListFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogProductsListFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached, and the provider is not read until
   * injectMembers runs.
   */
  public static MembersInjector<CatalogProductsListFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogProductsListFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogProductsListFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogProductsListFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Overwrites any value already in the field, so after two injections the field holds the
    // latest one.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
