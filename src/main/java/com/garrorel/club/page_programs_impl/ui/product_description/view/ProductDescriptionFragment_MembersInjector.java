/*
 * Fills the view model factory field of a ProductDescriptionFragment. injectMembers reads the
 * stored provider once per fragment and hands the result to the static setter, which assigns the
 * field directly. Apart from that provider, the injector keeps no state between calls.
 */
package com.garrorel.club.page_programs_impl.ui.product_description.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDescriptionFragment_MembersInjector
    implements MembersInjector<ProductDescriptionFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProductDescriptionFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProductDescriptionFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProductDescriptionFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductDescriptionFragment instance) {
    // A new get per injection, so nothing is cached across fragments.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. It writes the fragment's field
   * directly, so that field must be visible from this package.
   */
  public static void injectAbstractViewModelFactory(ProductDescriptionFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
