/*
 * Adapts ProductDescriptionViewModel_Factory to the ProductDescriptionViewModel.Factory interface.
 * Its create hands the SavedStateHandle to the delegate's get, which adds the catalog interactor.
 */
package com.garrorel.club.page_programs_impl.ui.product_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductDescriptionViewModel_Factory_Impl implements ProductDescriptionViewModel.Factory {
  private final ProductDescriptionViewModel_Factory delegateFactory;

  ProductDescriptionViewModel_Factory_Impl(ProductDescriptionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductDescriptionViewModel create(SavedStateHandle params) {
    return delegateFactory.get(params);
  }

  /**
   * Wraps one adapter in a Provider whose get always returns that same adapter instance.
   */
  public static Provider<ProductDescriptionViewModel.Factory> create(
      ProductDescriptionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProductDescriptionViewModel_Factory_Impl(delegateFactory));
  }
}
