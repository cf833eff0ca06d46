/*
 * Presents LifestyleViewModel_Factory as a LifestyleViewModel.Factory, so a SavedStateHandle alone
 * is enough to obtain the view model.
 */
package com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LifestyleViewModel_Factory_Impl implements LifestyleViewModel.Factory {
  private final LifestyleViewModel_Factory delegateFactory;

  LifestyleViewModel_Factory_Impl(LifestyleViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LifestyleViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<LifestyleViewModel.Factory> create(
      LifestyleViewModel_Factory delegateFactory) {
    // InstanceFactory yields a Provider that always returns this same adapter.
    return InstanceFactory.create(new LifestyleViewModel_Factory_Impl(delegateFactory));
  }
}
