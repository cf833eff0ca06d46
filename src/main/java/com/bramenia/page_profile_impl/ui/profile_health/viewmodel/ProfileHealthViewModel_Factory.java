/*
 * Produces ProfileHealthViewModel objects, which need a SavedStateHandle plus two interactors: one
 * for profile data and one for chronic diseases. Each interactor is drawn from its own Provider.
 * get is the instance entry point; newInstance does the construction from explicit arguments.
 */
package com.bramenia.page_profile_impl.ui.profile_health.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;

import javax.inject.Provider;

public final class ProfileHealthViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider;

  public ProfileHealthViewModel_Factory(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.chronicDiseasesInteractorProvider = chronicDiseasesInteractorProvider;
  }

  /**
   * The profile interactor is obtained before the chronic-diseases interactor, following Java's
   * left-to-right argument evaluation. Both are requested anew on every call.
   */
  public ProfileHealthViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileInteractorProvider.get(), chronicDiseasesInteractorProvider.get());
  }

  public static ProfileHealthViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    return new ProfileHealthViewModel_Factory(profileInteractorProvider, chronicDiseasesInteractorProvider);
  }

  /**
   * Argument order must match the ProfileHealthViewModel constructor: handle, profile interactor,
   * then chronic-diseases interactor.
   */
  public static ProfileHealthViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor, ChronicDiseasesInteractor chronicDiseasesInteractor) {
    return new ProfileHealthViewModel(handle, profileInteractor, chronicDiseasesInteractor);
  }
}
