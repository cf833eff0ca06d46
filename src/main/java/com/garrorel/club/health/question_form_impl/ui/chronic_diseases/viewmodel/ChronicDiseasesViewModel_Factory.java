/*
 * Builds ChronicDiseasesViewModel instances from a SavedStateHandle supplied by the caller and a
 * ChronicDiseasesInteractor taken from a Dagger Provider. The instance method get is what the
 * Factory_Impl adapter calls, and it ends in the static newInstance constructor call.
 */
package com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;

import javax.inject.Provider;

public final class ChronicDiseasesViewModel_Factory {
  private final Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider;

  public ChronicDiseasesViewModel_Factory(
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    this.chronicDiseasesInteractorProvider = chronicDiseasesInteractorProvider;
  }

  public ChronicDiseasesViewModel get(SavedStateHandle handle) {
    // The handle is passed straight through while the interactor is fetched anew from the provider
    // on each call.
    return newInstance(handle, chronicDiseasesInteractorProvider.get());
  }

  public static ChronicDiseasesViewModel_Factory create(
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    return new ChronicDiseasesViewModel_Factory(chronicDiseasesInteractorProvider);
  }

  public static ChronicDiseasesViewModel newInstance(SavedStateHandle handle,
      ChronicDiseasesInteractor chronicDiseasesInteractor) {
    return new ChronicDiseasesViewModel(handle, chronicDiseasesInteractor);
  }
}
