/*
 * Adapts PageCoralHealthViewModel_Factory to the PageCoralHealthViewModel.Factory interface, so a
 * caller can get a view model by passing a SavedStateHandle. The static create wraps one adapter
 * in InstanceFactory, so the returned Provider gives back that same adapter on every get.
 * create(handle) delegates to the wrapped factory.
 */
package com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PageCoralHealthViewModel_Factory_Impl implements PageCoralHealthViewModel.Factory {
  private final PageCoralHealthViewModel_Factory delegateFactory;

  PageCoralHealthViewModel_Factory_Impl(PageCoralHealthViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PageCoralHealthViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<PageCoralHealthViewModel.Factory> create(
      PageCoralHealthViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PageCoralHealthViewModel_Factory_Impl(delegateFactory));
  }
}
