/*
 * Adapts ChronicDiseasesViewModel_Factory to the ChronicDiseasesViewModel.Factory interface. Code
 * holding only that interface can then create view models from a SavedStateHandle.
 */
package com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChronicDiseasesViewModel_Factory_Impl implements ChronicDiseasesViewModel.Factory {
  private final ChronicDiseasesViewModel_Factory delegateFactory;

  ChronicDiseasesViewModel_Factory_Impl(ChronicDiseasesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChronicDiseasesViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter object.
   */
  public static Provider<ChronicDiseasesViewModel.Factory> create(
      ChronicDiseasesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChronicDiseasesViewModel_Factory_Impl(delegateFactory));
  }
}
