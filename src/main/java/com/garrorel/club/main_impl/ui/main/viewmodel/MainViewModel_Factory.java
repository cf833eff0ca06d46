/*
 * Builds MainViewModel instances from a SavedStateHandle that is known only at creation time,
 * together with eight interactors taken from Dagger providers. The providers are stored once. Get
 * takes the handle from the caller, resolves every provider and passes everything to newInstance,
 * which calls the MainViewModel constructor. Unlike a plain provider, this class cannot produce a
 * view model by itself, because the handle has to come from outside.
 */
package com.garrorel.club.main_impl.ui.main.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor;
import com.garrorel.club.core_interactors.OnboardingInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_interactors.QuestionFormInteractor;

import javax.inject.Provider;

/**
 * Keeps no reference to any handle or view model it has built, so one instance can serve every
 * creation request.
 */
public final class MainViewModel_Factory {
  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<DailyHealthStatusInteractor> dailyHealthStatusInteractorProvider;

  private final Provider<QuestionFormInteractor> questionFormInteractorProvider;

  private final Provider<ProgramsInteractor> programsInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider;

  /**
   * Stores the providers without null checks; a null one surfaces as a NullPointerException on the
   * first get call.
   */
  public MainViewModel_Factory(Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<DailyHealthStatusInteractor> dailyHealthStatusInteractorProvider,
      Provider<QuestionFormInteractor> questionFormInteractorProvider,
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.dailyHealthStatusInteractorProvider = dailyHealthStatusInteractorProvider;
    this.questionFormInteractorProvider = questionFormInteractorProvider;
    this.programsInteractorProvider = programsInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.chronicDiseasesInteractorProvider = chronicDiseasesInteractorProvider;
  }

  /**
   * Resolves all eight providers on every call, in parameter order, before the constructor runs. A
   * provider that throws stops creation, and no view model is returned. For example, two calls
   * with two different handles produce two view models, each holding its own handle, while the
   * interactors they receive depend on how the providers are scoped.
   */
  public MainViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, onboardingInteractorProvider.get(), appSettingsInteractorProvider.get(), authInteractorProvider.get(), dailyHealthStatusInteractorProvider.get(), questionFormInteractorProvider.get(), programsInteractorProvider.get(), profileInteractorProvider.get(), chronicDiseasesInteractorProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order and adds no logic.
   */
  public static MainViewModel_Factory create(Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<DailyHealthStatusInteractor> dailyHealthStatusInteractorProvider,
      Provider<QuestionFormInteractor> questionFormInteractorProvider,
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ChronicDiseasesInteractor> chronicDiseasesInteractorProvider) {
    return new MainViewModel_Factory(onboardingInteractorProvider, appSettingsInteractorProvider, authInteractorProvider, dailyHealthStatusInteractorProvider, questionFormInteractorProvider, programsInteractorProvider, profileInteractorProvider, chronicDiseasesInteractorProvider);
  }

  /**
   * Takes dependencies that are already resolved, so code that has the interactors at hand can
   * build a MainViewModel without any providers. Arguments are passed through unchanged, with the
   * handle first.
   */
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle,
      OnboardingInteractor onboardingInteractor, AppSettingsInteractor appSettingsInteractor,
      AuthInteractor authInteractor, DailyHealthStatusInteractor dailyHealthStatusInteractor,
      QuestionFormInteractor questionFormInteractor, ProgramsInteractor programsInteractor,
      ProfileInteractor profileInteractor, ChronicDiseasesInteractor chronicDiseasesInteractor) {
    return new MainViewModel(savedStateHandle, onboardingInteractor, appSettingsInteractor, authInteractor, dailyHealthStatusInteractor, questionFormInteractor, programsInteractor, profileInteractor, chronicDiseasesInteractor);
  }
}
