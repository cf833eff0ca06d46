/*
 * Adapts ChronicDiseasesViewModel_Factory to the ChronicDiseasesViewModel.Factory interface so
 * callers holding only a SavedStateHandle can create the view model.
 */
package com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChronicDiseasesViewModel_Factory_Impl implements ChronicDiseasesViewModel.Factory {
  private final ChronicDiseasesViewModel_Factory delegateFactory;

  ChronicDiseasesViewModel_Factory_Impl(ChronicDiseasesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChronicDiseasesViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ChronicDiseasesViewModel.Factory> create(
      ChronicDiseasesViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the returned Provider hands back that same
    // object on every get.
    return InstanceFactory.create(new ChronicDiseasesViewModel_Factory_Impl(delegateFactory));
  }
}
