/*
 * Adapts CategoryProgramsViewModel_Factory to the CategoryProgramsViewModel.Factory interface, so
 * code holding only the interface can build the view model from a SavedStateHandle. Its create
 * passes the handle unchanged to the delegate's get.
 */
package com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CategoryProgramsViewModel_Factory_Impl implements CategoryProgramsViewModel.Factory {
  private final CategoryProgramsViewModel_Factory delegateFactory;

  CategoryProgramsViewModel_Factory_Impl(CategoryProgramsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CategoryProgramsViewModel create(SavedStateHandle params) {
    return delegateFactory.get(params);
  }

  /**
   * Wraps one new adapter in a Provider. InstanceFactory returns that same adapter on every get.
   */
  public static Provider<CategoryProgramsViewModel.Factory> create(
      CategoryProgramsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CategoryProgramsViewModel_Factory_Impl(delegateFactory));
  }
}
