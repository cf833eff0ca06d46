/*
 * Adapts PageProgramsViewModel_Factory to the PageProgramsViewModel.Factory interface. Its create
 * passes the SavedStateHandle to the delegate, which adds the interactor and the metrics object.
 */
package com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PageProgramsViewModel_Factory_Impl implements PageProgramsViewModel.Factory {
  private final PageProgramsViewModel_Factory delegateFactory;

  PageProgramsViewModel_Factory_Impl(PageProgramsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PageProgramsViewModel create(SavedStateHandle params) {
    return delegateFactory.get(params);
  }

  /**
   * Returns a Provider that yields this one adapter on every get.
   */
  public static Provider<PageProgramsViewModel.Factory> create(
      PageProgramsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PageProgramsViewModel_Factory_Impl(delegateFactory));
  }
}
