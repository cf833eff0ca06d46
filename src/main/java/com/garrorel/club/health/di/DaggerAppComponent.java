/*
 * Builds the application's object graph from two providers supplied from outside. A caller gets a
 * Builder, passes an InteractorsProvider and a PersistenceProvider, and calls build. The resulting
 * component keeps both providers and forwards every interactor request, plus the preferences
 * request, to them, checking that each answer is non-null. The feature API methods do not use
 * either provider: each one constructs a fresh implementation on every call. inject fills an
 * AppActivity's main feature field with a new instance of its own.
 */
package com.garrorel.club.health.di;

import com.garrorel.club.auth.AuthFeatureApi;
import com.garrorel.club.auth_impl.AuthFeatureApiImpl;
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi;
import com.garrorel.club.core_di.InteractorsProvider;
import com.garrorel.club.core_di.PersistenceProvider;
import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_interactors.CatalogInteractor;
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.ClientInteractor;
import com.garrorel.club.core_interactors.ClientTagsInteractor;
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor;
import com.garrorel.club.core_interactors.LocationsInteractor;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.core_interactors.OnboardingInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_interactors.QuestionFormInteractor;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.garrorel.club.create_program.CreateProgramFeatureApi;
import com.garrorel.club.create_program_impl.CreateProgramFeatureApiImpl;
import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi;
import com.garrorel.club.daily_health_status_impl.DailyHealthStatusFeatureApiImpl;
import com.garrorel.club.health.AppActivity;
import com.garrorel.club.health.AppActivity_MembersInjector;
import com.garrorel.club.health.question_form.QuestionFormFeatureApi;
import com.garrorel.club.health.question_form_impl.QuestionFormFeatureApiImpl;
import com.garrorel.club.main.MainFeatureApi;
import com.garrorel.club.main_impl.MainFeatureApiImpl;
import com.garrorel.club.notificationlist.NotificationListFeatureApi;
import com.garrorel.club.notificationlist_impl.NotificationListFeatureApiImpl;
import com.garrorel.club.onboarding.OnboardingFeatureApi;
import com.garrorel.club.onboarding_impl.OnboardingFeatureApiImpl;
import com.garrorel.club.page_clients.PageClientsFeatureApi;
import com.garrorel.club.page_clients_impl.PageClientsFeatureApiImpl;
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi;
import com.garrorel.club.page_coralhealth_impl.PageCoralHealthFeatureApiImpl;
import com.garrorel.club.page_programs_impl.PageProgramsFeatureApiImpl;
import com.garrorel.club.pager.PagerFeatureApi;
import com.garrorel.club.pager_impl.PagerFeatureApiImpl;
import com.garrorel.club.tip_popup.TipPopupFeatureApi;
import com.garrorel.cub.choose_language_impl.ChooseLanguageFeatureApiImpl;
import com.garrorel.health.tip_popup_impl.TipPopupFeatureApiImpl;
import com.bramenia.page_profile.PageProfileFeatureApi;
import com.bramenia.page_profile_impl.PageProfileFeatureApiImpl;
import com.bramenia.page_programs.PageProgramsFeatureApi;

import dagger.internal.Preconditions;

/**
 * The two provider fields are its only state; they are fixed at construction, and no provided
 * object is cached here.
 */
public final class DaggerAppComponent implements AppComponent {
  private final InteractorsProvider interactorsProvider;

  private final PersistenceProvider persistenceProvider;

  /**
   * Private so that instances come only from Builder.build, which has already rejected missing
   * providers; that is why the parameters are stored without further checks.
   */
  private DaggerAppComponent(
      InteractorsProvider interactorsProviderParam,
      PersistenceProvider persistenceProviderParam) {
    this.interactorsProvider = interactorsProviderParam;
    this.persistenceProvider = persistenceProviderParam;
  }

  /**
   * Each call returns an empty, independent Builder; separate builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * There is no scoping: each call returns a new MainFeatureApiImpl, so a caller that needs one
   * shared instance must keep the first result itself.
   */
  @Override
  public MainFeatureApi provideMainFeature() {
    return new MainFeatureApiImpl();
  }

  @Override
  public OnboardingFeatureApi provideOnboardingFeature() {
    return new OnboardingFeatureApiImpl();
  }

  @Override
  public AuthFeatureApi provideAuthFeature() {
    return new AuthFeatureApiImpl();
  }

  @Override
  public PagerFeatureApi providePagerFeature() {
    return new PagerFeatureApiImpl();
  }

  @Override
  public PageCoralHealthFeatureApi providePageCoralHealthFeature() {
    return new PageCoralHealthFeatureApiImpl();
  }

  @Override
  public PageProgramsFeatureApi providePageProgramsFeature() {
    return new PageProgramsFeatureApiImpl();
  }

  @Override
  public PageClientsFeatureApi providePageClientsFeature() {
    return new PageClientsFeatureApiImpl();
  }

  @Override
  public NotificationListFeatureApi provideNotificationFeature() {
    return new NotificationListFeatureApiImpl();
  }

  @Override
  public DailyHealthStatusFeatureApi provideDailyHealthStatusFeature() {
    return new DailyHealthStatusFeatureApiImpl();
  }

  @Override
  public ChooseLanguageFeatureApi provideChooseLanguagesFeature() {
    return new ChooseLanguageFeatureApiImpl();
  }

  @Override
  public TipPopupFeatureApi provideTipPopupFeature() {
    return new TipPopupFeatureApiImpl();
  }

  @Override
  public CreateProgramFeatureApi provideCreateProgramFeature() {
    return new CreateProgramFeatureApiImpl();
  }

  /**
   * Like the other feature methods, this returns a new object on each call, typed as the interface
   * despite the method's name.
   */
  @Override
  public PageProfileFeatureApi providePageProfileFeatureApiImpl() {
    return new PageProfileFeatureApiImpl();
  }

  @Override
  public QuestionFormFeatureApi provideQuestionFormFeature() {
    return new QuestionFormFeatureApiImpl();
  }

  /**
   * Delegates to the interactors provider on every call, so whether the same interactor comes back
   * depends on that provider; a null answer throws NullPointerException here instead of reaching
   * the caller.
   */
  @Override
  public AppSettingsInteractor provideAppSettingsInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideAppSettingsInteractor());
  }

  @Override
  public AuthInteractor provideAuthInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideAuthInteractor());
  }

  @Override
  public OnboardingInteractor provideOnboardingInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideOnboardingInteractor());
  }

  @Override
  public CatalogInteractor provideCatalogInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideCatalogInteractor());
  }

  @Override
  public ProgramsInteractor provideProgramsInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideProgramsInteractor());
  }

  @Override
  public DailyHealthStatusInteractor provideDailyHealthStatusInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideDailyHealthStatusInteractor());
  }

  @Override
  public LocationsInteractor provideLocationsInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideLocationsInteractor());
  }

  @Override
  public ClientInteractor provideClientInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideClientInteractor());
  }

  @Override
  public NotificationInteractor provideNotificationInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideNotificationInteractor());
  }

  @Override
  public ChronicDiseasesInteractor provideChronicDiseasesInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideChronicDiseasesInteractor());
  }

  @Override
  public ProfileInteractor provideProfileInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideProfileInteractor());
  }

  @Override
  public QuestionFormInteractor provideQuestionFormInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideQuestionFormInteractor());
  }

  /**
   * The method name drops the Client prefix of its return type; it forwards to the provider method
   * with the same name.
   */
  @Override
  public ClientTagsInteractor provideTagsInteractor() {
    return Preconditions.checkNotNullFromComponent(interactorsProvider.provideTagsInteractor());
  }

  @Override
  public PreferencesManager providePreferencesManager() {
    // This is the only place the persistence provider is used, and the same null check applies to
    // it.
    return Preconditions.checkNotNullFromComponent(persistenceProvider.providePreferencesManager());
  }

  /**
   * Changes the passed activity in place; the helper's return value is ignored.
   */
  @Override
  public void inject(AppActivity app) {
    injectAppActivity(app);
  }

  private AppActivity injectAppActivity(AppActivity instance) {
    // Creates a new MainFeatureApiImpl rather than calling provideMainFeature, so the activity's
    // instance is never the same object as one obtained through this component.
    AppActivity_MembersInjector.injectMainFeatureApi(instance, new MainFeatureApiImpl());
    return instance;
  }

  /**
   * Collects both providers before building; each field stays null until its setter is called.
   */
  public static final class Builder {
    private InteractorsProvider interactorsProvider;

    private PersistenceProvider persistenceProvider;

    private Builder() {
    }

    public Builder interactorsProvider(InteractorsProvider interactorsProvider) {
      // Null is rejected at once with NullPointerException; calling the setter again replaces the
      // earlier value.
      this.interactorsProvider = Preconditions.checkNotNull(interactorsProvider);
      return this;
    }

    public Builder persistenceProvider(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = Preconditions.checkNotNull(persistenceProvider);
      return this;
    }

    public AppComponent build() {
      // Both checks run before construction: if either setter was never called, build throws
      // IllegalStateException naming the missing type, and no component is created.
      Preconditions.checkBuilderRequirement(interactorsProvider, InteractorsProvider.class);
      Preconditions.checkBuilderRequirement(persistenceProvider, PersistenceProvider.class);
      // The same builder can be built again; each build gives a new component that shares the same
      // provider objects.
      return new DaggerAppComponent(interactorsProvider, persistenceProvider);
    }
  }
}
