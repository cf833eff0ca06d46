/*
 * Fills the dependency fields of a MainFragment from twelve Dagger providers. The providers are
 * fixed when the injector is built, either directly or through create. Later, injectMembers calls
 * get on each provider and writes the result into the matching field of the fragment, one field
 * per static inject method. The static methods can also be called on their own to set a single
 * field. Because another class assigns these fields directly, MainFragment must keep them
 * non-private and in this package.
 */
package com.garrorel.club.main_impl.ui.main.view;

import com.garrorel.club.auth.AuthFeatureApi;
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.create_program.CreateProgramFeatureApi;
import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi;
import com.garrorel.club.health.question_form.QuestionFormFeatureApi;
import com.garrorel.club.onboarding.OnboardingFeatureApi;
import com.garrorel.club.page_clients.PageClientsFeatureApi;
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi;
import com.garrorel.club.pager.PagerFeatureApi;
import com.garrorel.club.tip_popup.TipPopupFeatureApi;
import com.bramenia.page_programs.PageProgramsFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can serve any number of fragments. Each
 * injectMembers call asks the providers again, and whether that yields new objects or shared ones
 * depends on how each binding is provided.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Its value lands in the fragment field abstractViewModelFactory, whose type here is
   * InjectingSavedStateViewModelFactory.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  private final Provider<OnboardingFeatureApi> onboardingFeatureApiProvider;

  private final Provider<AuthFeatureApi> authFeatureApiProvider;

  private final Provider<PagerFeatureApi> pagerFeatureApiProvider;

  /**
   * The provider, its inject method and the fragment field are named dailyHealthStatusApi, without
   * the word Feature that the other API fields carry, so a rename in MainFragment must change all
   * three together.
   */
  private final Provider<DailyHealthStatusFeatureApi> dailyHealthStatusApiProvider;

  private final Provider<ChooseLanguageFeatureApi> chooseLanguageFeatureApiProvider;

  private final Provider<CreateProgramFeatureApi> createProgramFeatureApiProvider;

  private final Provider<PageProgramsFeatureApi> pageProgramFeatureApiProvider;

  private final Provider<PageCoralHealthFeatureApi> pageCoralHealthFeatureApiProvider;

  private final Provider<QuestionFormFeatureApi> questionFormFeatureApiProvider;

  private final Provider<TipPopupFeatureApi> tipPopupFeatureApiProvider;

  private final Provider<PageClientsFeatureApi> pageClientsFeatureApiProvider;

  /**
   * Stores the twelve providers as given, without checking them for null. A null provider only
   * fails later, with a NullPointerException when injectMembers calls get on it.
   */
  public MainFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<OnboardingFeatureApi> onboardingFeatureApiProvider,
      Provider<AuthFeatureApi> authFeatureApiProvider,
      Provider<PagerFeatureApi> pagerFeatureApiProvider,
      Provider<DailyHealthStatusFeatureApi> dailyHealthStatusApiProvider,
      Provider<ChooseLanguageFeatureApi> chooseLanguageFeatureApiProvider,
      Provider<CreateProgramFeatureApi> createProgramFeatureApiProvider,
      Provider<PageProgramsFeatureApi> pageProgramFeatureApiProvider,
      Provider<PageCoralHealthFeatureApi> pageCoralHealthFeatureApiProvider,
      Provider<QuestionFormFeatureApi> questionFormFeatureApiProvider,
      Provider<TipPopupFeatureApi> tipPopupFeatureApiProvider,
      Provider<PageClientsFeatureApi> pageClientsFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.onboardingFeatureApiProvider = onboardingFeatureApiProvider;
    this.authFeatureApiProvider = authFeatureApiProvider;
    this.pagerFeatureApiProvider = pagerFeatureApiProvider;
    this.dailyHealthStatusApiProvider = dailyHealthStatusApiProvider;
    this.chooseLanguageFeatureApiProvider = chooseLanguageFeatureApiProvider;
    this.createProgramFeatureApiProvider = createProgramFeatureApiProvider;
    this.pageProgramFeatureApiProvider = pageProgramFeatureApiProvider;
    this.pageCoralHealthFeatureApiProvider = pageCoralHealthFeatureApiProvider;
    this.questionFormFeatureApiProvider = questionFormFeatureApiProvider;
    this.tipPopupFeatureApiProvider = tipPopupFeatureApiProvider;
    this.pageClientsFeatureApiProvider = pageClientsFeatureApiProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor. Each parameter has a
   * distinct generic type, so a mismatched argument is rejected at compile time.
   */
  public static MembersInjector<MainFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<OnboardingFeatureApi> onboardingFeatureApiProvider,
      Provider<AuthFeatureApi> authFeatureApiProvider,
      Provider<PagerFeatureApi> pagerFeatureApiProvider,
      Provider<DailyHealthStatusFeatureApi> dailyHealthStatusApiProvider,
      Provider<ChooseLanguageFeatureApi> chooseLanguageFeatureApiProvider,
      Provider<CreateProgramFeatureApi> createProgramFeatureApiProvider,
      Provider<PageProgramsFeatureApi> pageProgramFeatureApiProvider,
      Provider<PageCoralHealthFeatureApi> pageCoralHealthFeatureApiProvider,
      Provider<QuestionFormFeatureApi> questionFormFeatureApiProvider,
      Provider<TipPopupFeatureApi> tipPopupFeatureApiProvider,
      Provider<PageClientsFeatureApi> pageClientsFeatureApiProvider) {
    return new MainFragment_MembersInjector(abstractViewModelFactoryProvider, onboardingFeatureApiProvider, authFeatureApiProvider, pagerFeatureApiProvider, dailyHealthStatusApiProvider, chooseLanguageFeatureApiProvider, createProgramFeatureApiProvider, pageProgramFeatureApiProvider, pageCoralHealthFeatureApiProvider, questionFormFeatureApiProvider, tipPopupFeatureApiProvider, pageClientsFeatureApiProvider);
  }

  /**
   * Resolves and assigns the fields in a fixed order, from the view model factory to the clients
   * page API. If a provider throws, the exception propagates and the fields after it keep whatever
   * value they held before, so a fragment can be left partly injected. A null instance fails on
   * the first assignment with a NullPointerException.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    // Calling get here rather than in the constructor means each dependency is resolved at
    // injection time, not when the injector is built.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectOnboardingFeatureApi(instance, onboardingFeatureApiProvider.get());
    injectAuthFeatureApi(instance, authFeatureApiProvider.get());
    injectPagerFeatureApi(instance, pagerFeatureApiProvider.get());
    injectDailyHealthStatusApi(instance, dailyHealthStatusApiProvider.get());
    injectChooseLanguageFeatureApi(instance, chooseLanguageFeatureApiProvider.get());
    injectCreateProgramFeatureApi(instance, createProgramFeatureApiProvider.get());
    injectPageProgramFeatureApi(instance, pageProgramFeatureApiProvider.get());
    injectPageCoralHealthFeatureApi(instance, pageCoralHealthFeatureApiProvider.get());
    injectQuestionFormFeatureApi(instance, questionFormFeatureApiProvider.get());
    injectTipPopupFeatureApi(instance, tipPopupFeatureApiProvider.get());
    injectPageClientsFeatureApi(instance, pageClientsFeatureApiProvider.get());
  }

  /**
   * Each static inject method is one plain field write with no null check. Passing null clears the
   * field, and a later call overwrites an earlier one.
   */
  public static void injectAbstractViewModelFactory(MainFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  public static void injectOnboardingFeatureApi(MainFragment instance,
      OnboardingFeatureApi onboardingFeatureApi) {
    instance.onboardingFeatureApi = onboardingFeatureApi;
  }

  public static void injectAuthFeatureApi(MainFragment instance, AuthFeatureApi authFeatureApi) {
    instance.authFeatureApi = authFeatureApi;
  }

  public static void injectPagerFeatureApi(MainFragment instance, PagerFeatureApi pagerFeatureApi) {
    instance.pagerFeatureApi = pagerFeatureApi;
  }

  public static void injectDailyHealthStatusApi(MainFragment instance,
      DailyHealthStatusFeatureApi dailyHealthStatusApi) {
    instance.dailyHealthStatusApi = dailyHealthStatusApi;
  }

  public static void injectChooseLanguageFeatureApi(MainFragment instance,
      ChooseLanguageFeatureApi chooseLanguageFeatureApi) {
    instance.chooseLanguageFeatureApi = chooseLanguageFeatureApi;
  }

  public static void injectCreateProgramFeatureApi(MainFragment instance,
      CreateProgramFeatureApi createProgramFeatureApi) {
    instance.createProgramFeatureApi = createProgramFeatureApi;
  }

  public static void injectPageProgramFeatureApi(MainFragment instance,
      PageProgramsFeatureApi pageProgramFeatureApi) {
    instance.pageProgramFeatureApi = pageProgramFeatureApi;
  }

  public static void injectPageCoralHealthFeatureApi(MainFragment instance,
      PageCoralHealthFeatureApi pageCoralHealthFeatureApi) {
    instance.pageCoralHealthFeatureApi = pageCoralHealthFeatureApi;
  }

  public static void injectQuestionFormFeatureApi(MainFragment instance,
      QuestionFormFeatureApi questionFormFeatureApi) {
    instance.questionFormFeatureApi = questionFormFeatureApi;
  }

  public static void injectTipPopupFeatureApi(MainFragment instance,
      TipPopupFeatureApi tipPopupFeatureApi) {
    instance.tipPopupFeatureApi = tipPopupFeatureApi;
  }

  /**
   * This is the last assignment in injectMembers, so by the time it runs every other field has
   * already been set.
   */
  public static void injectPageClientsFeatureApi(MainFragment instance,
      PageClientsFeatureApi pageClientsFeatureApi) {
    instance.pageClientsFeatureApi = pageClientsFeatureApi;
  }
}
