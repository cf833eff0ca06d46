/*
 * Builds QuestionFormViewModel instances from a SavedStateHandle given by the caller plus three
 * interactors, profile, chronic diseases and question form, each held as a separate Dagger
 * Provider. get resolves all three providers and forwards them with the handle to the static
 * newInstance, which calls the view model constructor. The Factory_Impl adapter calls get, so this
 * class is the one place where the view model's injected dependencies are gathered.
 */
package com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.QuestionFormInteractor;

import javax.inject.Provider;

public final class QuestionFormViewModel_Factory {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider;

  private final Provider<QuestionFormInteractor> questionFormInteractorProvider;

  public QuestionFormViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider,
      Provider<QuestionFormInteractor> questionFormInteractorProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.chronicDiseasesInteractorProvider = chronicDiseasesInteractorProvider;
    this.questionFormInteractorProvider = questionFormInteractorProvider;
  }

  public QuestionFormViewModel get(SavedStateHandle handle) {
    // All three providers are resolved on each call, so one view model creation performs three
    // provider lookups.
    return newInstance(handle, profileInteractorProvider.get(), chronicDiseasesInteractorProvider.get(), questionFormInteractorProvider.get());
  }

  public static QuestionFormViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider,
      Provider<QuestionFormInteractor> questionFormInteractorProvider) {
    return new QuestionFormViewModel_Factory(profileInteractorProvider, chronicDiseasesInteractorProvider, questionFormInteractorProvider);
  }

  /**
   * Arguments reach the constructor positionally in this order; because the three interactor types
   * differ, swapping two of them fails to compile rather than silently mismatching.
   */
  public static QuestionFormViewModel newInstance(SavedStateHandle handle,
      ProfileInteractor profileInteractor, ChronicDiseasesInteractor chronicDiseasesInteractor,
      QuestionFormInteractor questionFormInteractor) {
    return new QuestionFormViewModel(handle, profileInteractor, chronicDiseasesInteractor, questionFormInteractor);
  }
}
