/*
 * Supplies a MainFragment with the objects it needs, all drawn from one AppProvider. The Builder
 * takes the AppProvider, and the constructor stores it and runs initialize once. initialize chains
 * providers: eight interactor providers feed MainViewModel_Factory, which is wrapped as a
 * MainViewModel.Factory. That factory goes into a one-entry map keyed by MainViewModel.class, and
 * the map feeds a single InjectingSavedStateViewModelFactory cached by SingleCheck. inject then
 * sets that factory and eleven feature APIs on the fragment, reading each feature API from the
 * AppProvider at injection time.
 */
package com.garrorel.club.main_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor;
import com.garrorel.club.core_interactors.OnboardingInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_interactors.QuestionFormInteractor;
import com.garrorel.club.main_impl.ui.main.view.MainFragment;
import com.garrorel.club.main_impl.ui.main.view.MainFragment_MembersInjector;
import com.garrorel.club.main_impl.ui.main.viewmodel.MainViewModel;
import com.garrorel.club.main_impl.ui.main.viewmodel.MainViewModel_Factory;
import com.garrorel.club.main_impl.ui.main.viewmodel.MainViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMainComponent implements MainComponent {
  // Kept after initialize because injectMainFragment reads all eleven feature APIs from it on
  // every injection.
  private final AppProvider appProvider;

  // Each interactor provider field is set once in initialize and asks appProvider for its
  // interactor on every get, keeping no result.
  private Provider<OnboardingInteractor> provideOnboardingInteractorProvider;

  private Provider<AppSettingsInteractor> provideAppSettingsInteractorProvider;

  private Provider<AuthInteractor> provideAuthInteractorProvider;

  private Provider<DailyHealthStatusInteractor> provideDailyHealthStatusInteractorProvider;

  private Provider<QuestionFormInteractor> provideQuestionFormInteractorProvider;

  private Provider<ProgramsInteractor> provideProgramsInteractorProvider;

  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  private Provider<ChronicDiseasesInteractor> provideChronicDiseasesInteractorProvider;

  // Stored as the concrete factory type because MainViewModel_Factory_Impl.create takes it as its
  // delegate.
  private MainViewModel_Factory mainViewModelProvider;

  private Provider<MainViewModel.Factory> factoryProvider;

  // Maps a view-model class to the provider of its assisted factory. The only entry is
  // MainViewModel.class, so a lookup for any other class finds nothing here.
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  // Wrapped in SingleCheck, so the first get builds the factory and every later get on this
  // component returns that same object.
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // Private, so a component can only come from Builder.build, which has already rejected a missing
  // or null AppProvider.
  private DaggerMainComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;
    // Must finish before inject is called, because injectMainFragment reads
    // injectingSavedStateViewModelFactoryProvider, which is only set at the end of initialize.
    initialize(appProviderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProviderParam) {
    // These eight objects only hold the AppProvider, and no interactor is requested until some get
    // call. Their order matters only because later statements read these fields.
    this.provideOnboardingInteractorProvider = new OnboardingInteractorProvider(appProviderParam);
    this.provideAppSettingsInteractorProvider = new AppSettingsInteractorProvider(appProviderParam);
    this.provideAuthInteractorProvider = new AuthInteractorProvider(appProviderParam);
    this.provideDailyHealthStatusInteractorProvider = new DailyHealthStatusInteractorProvider(appProviderParam);
    this.provideQuestionFormInteractorProvider = new QuestionFormInteractorProvider(appProviderParam);
    this.provideProgramsInteractorProvider = new ProgramsInteractorProvider(appProviderParam);
    this.provideProfileInteractorProvider = new ProfileInteractorProvider(appProviderParam);
    this.provideChronicDiseasesInteractorProvider = new ChronicDiseasesInteractorProvider(appProviderParam);
    // Receives the eight interactor providers themselves rather than interactors, so each
    // interactor is requested from the AppProvider only when a provider's get is called.
    this.mainViewModelProvider = MainViewModel_Factory.create(provideOnboardingInteractorProvider, provideAppSettingsInteractorProvider, provideAuthInteractorProvider, provideDailyHealthStatusInteractorProvider, provideQuestionFormInteractorProvider, provideProgramsInteractorProvider, provideProfileInteractorProvider, provideChronicDiseasesInteractorProvider);
    this.factoryProvider = MainViewModel_Factory_Impl.create(mainViewModelProvider);
    // The raw Provider cast lets factoryProvider be stored under the map's wider value type.
    // builder(1) sizes the map for its single MainViewModel.class entry.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(1).put(MainViewModel.class, (Provider) factoryProvider).build();
    // The map provider must already exist here, since the factory is created from it. SingleCheck
    // makes every fragment injected by this component share one view-model factory.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  @Override
  public void inject(MainFragment fragment) {
    // The returned instance is ignored, because the fragment is changed in place.
    injectMainFragment(fragment);
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    // The view-model factory comes from the cached SingleCheck provider. Each following line asks
    // appProvider afresh for one feature API.
    MainFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    // checkNotNullFromComponent throws NullPointerException when appProvider returns null, which
    // stops injection partway and leaves the fields set by earlier lines in place.
    MainFragment_MembersInjector.injectOnboardingFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideOnboardingFeature()));
    MainFragment_MembersInjector.injectAuthFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideAuthFeature()));
    MainFragment_MembersInjector.injectPagerFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePagerFeature()));
    MainFragment_MembersInjector.injectDailyHealthStatusApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideDailyHealthStatusFeature()));
    MainFragment_MembersInjector.injectChooseLanguageFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideChooseLanguagesFeature()));
    MainFragment_MembersInjector.injectCreateProgramFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideCreateProgramFeature()));
    MainFragment_MembersInjector.injectPageProgramFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageProgramsFeature()));
    MainFragment_MembersInjector.injectPageCoralHealthFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageCoralHealthFeature()));
    MainFragment_MembersInjector.injectQuestionFormFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideQuestionFormFeature()));
    MainFragment_MembersInjector.injectTipPopupFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideTipPopupFeature()));
    MainFragment_MembersInjector.injectPageClientsFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageClientsFeature()));
    return instance;
  }

  // Collects the single required AppProvider. Calling appProvider more than once is allowed, and
  // the last value wins.
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // Rejects null immediately with a NullPointerException, so a null can never reach build.
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public MainComponent build() {
      // Throws IllegalStateException if appProvider was never called, so build cannot produce a
      // component without its source.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerMainComponent(appProvider);
    }
  }

  // Each of the eight nested provider classes turns one AppProvider method into a Provider,
  // calling that method and checking its result for null on every get without caching anything.
  private static class OnboardingInteractorProvider implements Provider<OnboardingInteractor> {
    private final AppProvider appProvider;

    OnboardingInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public OnboardingInteractor get() {
      // A null from AppProvider becomes a NullPointerException here, at the moment get is called,
      // rather than when the component is built.
      return Preconditions.checkNotNullFromComponent(appProvider.provideOnboardingInteractor());
    }
  }

  private static class AppSettingsInteractorProvider implements Provider<AppSettingsInteractor> {
    private final AppProvider appProvider;

    AppSettingsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public AppSettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideAppSettingsInteractor());
    }
  }

  private static class AuthInteractorProvider implements Provider<AuthInteractor> {
    private final AppProvider appProvider;

    AuthInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public AuthInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideAuthInteractor());
    }
  }

  private static class DailyHealthStatusInteractorProvider implements Provider<DailyHealthStatusInteractor> {
    private final AppProvider appProvider;

    DailyHealthStatusInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public DailyHealthStatusInteractor get() {
      // As with the other interactor providers, repeated gets return whatever appProvider returns
      // each time, which may or may not be the same object.
      return Preconditions.checkNotNullFromComponent(appProvider.provideDailyHealthStatusInteractor());
    }
  }

  private static class QuestionFormInteractorProvider implements Provider<QuestionFormInteractor> {
    private final AppProvider appProvider;

    QuestionFormInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public QuestionFormInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideQuestionFormInteractor());
    }
  }

  private static class ProgramsInteractorProvider implements Provider<ProgramsInteractor> {
    private final AppProvider appProvider;

    ProgramsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProgramsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideProgramsInteractor());
    }
  }

  private static class ProfileInteractorProvider implements Provider<ProfileInteractor> {
    private final AppProvider appProvider;

    ProfileInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProfileInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideProfileInteractor());
    }
  }

  private static class ChronicDiseasesInteractorProvider implements Provider<ChronicDiseasesInteractor> {
    private final AppProvider appProvider;

    ChronicDiseasesInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ChronicDiseasesInteractor get() {
      // Same pattern as the other interactor providers: the null check runs on every call, not
      // once.
      return Preconditions.checkNotNullFromComponent(appProvider.provideChronicDiseasesInteractor());
    }
  }
}
