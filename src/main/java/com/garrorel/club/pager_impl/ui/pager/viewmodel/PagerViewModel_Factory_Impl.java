/*
 * Adapts PagerViewModel_Factory to the PagerViewModel.Factory interface by passing the handle
 * through to its get method.
 */
package com.garrorel.club.pager_impl.ui.pager.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PagerViewModel_Factory_Impl implements PagerViewModel.Factory {
  private final PagerViewModel_Factory delegateFactory;

  PagerViewModel_Factory_Impl(PagerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PagerViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * InstanceFactory returns this single adapter on every get, so all callers share one instance.
   */
  public static Provider<PagerViewModel.Factory> create(PagerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PagerViewModel_Factory_Impl(delegateFactory));
  }
}
