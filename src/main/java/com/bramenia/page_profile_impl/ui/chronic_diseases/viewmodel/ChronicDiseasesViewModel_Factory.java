/*
 * Builds ChronicDiseasesViewModel instances by pairing a caller-supplied SavedStateHandle with an
 * interactor pulled from a Provider. get is the instance path; the static newInstance does the
 * actual construction.
 */
package com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;

import javax.inject.Provider;

public final class ChronicDiseasesViewModel_Factory {
  private final Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider;

  public ChronicDiseasesViewModel_Factory(
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    this.chronicDiseasesInteractorProvider = chronicDiseasesInteractorProvider;
  }

  /**
   * Fetches an interactor from the provider on every call, then hands it and the handle to
   * newInstance.
   */
  public ChronicDiseasesViewModel get(SavedStateHandle handle) {
    return newInstance(handle, chronicDiseasesInteractorProvider.get());
  }

  public static ChronicDiseasesViewModel_Factory create(
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    return new ChronicDiseasesViewModel_Factory(chronicDiseasesInteractorProvider);
  }

  /**
   * Takes both dependencies explicitly, so it can build the view model without any provider.
   */
  public static ChronicDiseasesViewModel newInstance(SavedStateHandle handle,
      ChronicDiseasesInteractor chronicDiseasesInteractor) {
    return new ChronicDiseasesViewModel(handle, chronicDiseasesInteractor);
  }
}
