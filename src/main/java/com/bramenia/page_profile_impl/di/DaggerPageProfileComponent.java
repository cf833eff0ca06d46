/*
 * Connects the page-profile screens to their view models for Dagger. A Builder takes the one
 * required AppProvider, and the constructor runs initialize once to build a chain of providers.
 * After that, each inject call writes a shared InjectingSavedStateViewModelFactory into the given
 * fragment or view. Inside initialize, each ViewModel's _Factory is wrapped by its _Factory_Impl,
 * the eight wrappers are gathered into a map keyed by ViewModel class, and that map feeds the
 * single injecting factory. Interactors come from AppProvider through two small Provider classes,
 * so they are fetched on demand and not when the component is built.
 */
package com.bramenia.page_profile_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.bramenia.page_profile_impl.ui.chronic_diseases.view.ChronicDiseasesFragment;
import com.bramenia.page_profile_impl.ui.chronic_diseases.view.ChronicDiseasesFragment_MembersInjector;
import com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel;
import com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel_Factory;
import com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.page_profile.view.PageProfileFragment;
import com.bramenia.page_profile_impl.ui.page_profile.view.PageProfileFragment_MembersInjector;
import com.bramenia.page_profile_impl.ui.page_profile.viewmodel.PageProfileViewModel;
import com.bramenia.page_profile_impl.ui.page_profile.viewmodel.PageProfileViewModel_Factory;
import com.bramenia.page_profile_impl.ui.page_profile.viewmodel.PageProfileViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_editing.view.ProfileEditFragment;
import com.bramenia.page_profile_impl.ui.profile_editing.view.ProfileEditFragment_MembersInjector;
import com.bramenia.page_profile_impl.ui.profile_editing.viewmodel.ProfileEditViewModel;
import com.bramenia.page_profile_impl.ui.profile_editing.viewmodel.ProfileEditViewModel_Factory;
import com.bramenia.page_profile_impl.ui.profile_editing.viewmodel.ProfileEditViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_health.view.ProfileHealthFragment;
import com.bramenia.page_profile_impl.ui.profile_health.view.ProfileHealthFragment_MembersInjector;
import com.bramenia.page_profile_impl.ui.profile_health.viewmodel.ProfileHealthViewModel;
import com.bramenia.page_profile_impl.ui.profile_health.viewmodel.ProfileHealthViewModel_Factory;
import com.bramenia.page_profile_impl.ui.profile_health.viewmodel.ProfileHealthViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_health_assistant.view.ProfileHealthAssistantFragment;
import com.bramenia.page_profile_impl.ui.profile_health_assistant.view.ProfileHealthAssistantFragment_MembersInjector;
import com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel.ProfileHealthAssistantViewModel;
import com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel.ProfileHealthAssistantViewModel_Factory;
import com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel.ProfileHealthAssistantViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_info.view.ProfileInfoFragment;
import com.bramenia.page_profile_impl.ui.profile_info.view.ProfileInfoFragment_MembersInjector;
import com.bramenia.page_profile_impl.ui.profile_info.viewmodel.ProfileInfoViewModel;
import com.bramenia.page_profile_impl.ui.profile_info.viewmodel.ProfileInfoViewModel_Factory;
import com.bramenia.page_profile_impl.ui.profile_info.viewmodel.ProfileInfoViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyView;
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyViewModel;
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyViewModel_Factory;
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyView_MembersInjector;
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsView;
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsViewModel;
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsViewModel_Factory;
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsViewModel_Factory_Impl;
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsView_MembersInjector;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPageProfileComponent implements PageProfileComponent {
  /**
   * Kept so that injectPageProfileFragment can ask for the language-choice feature at injection
   * time; every other dependency reaches AppProvider through the provider classes built in
   * initialize.
   */
  private final AppProvider appProvider;

  /**
   * Each of the eight Factory providers declared here wraps one of the _Factory fields declared
   * further down; these are the values the view-model map stores, keyed by ViewModel class.
   */
  private Provider<PageProfileViewModel.Factory> pageProfileViewModelFactoryProvider;

  private Provider<ProfileInfoViewModel.Factory> profileInfoViewModelFactoryProvider;

  private Provider<ProfileEditViewModel.Factory> profileEditViewModelFactoryProvider;

  private Provider<ProfileSettingsViewModel.Factory> profileSettingsViewModelFactoryProvider;

  private Provider<ProfileNotifyViewModel.Factory> profileNotifyViewModelFactoryProvider;

  private Provider<ProfileHealthViewModel.Factory> profileHealthViewModelFactoryProvider;

  private Provider<ChronicDiseasesViewModel.Factory> chronicDiseasesViewModelFactoryProvider;

  private Provider<ProfileHealthAssistantViewModel.Factory> profileHealthAssistantViewModelFactoryProvider;

  /**
   * Set last in initialize and read by every inject helper, so all targets injected by one
   * component receive the instance it caches.
   */
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  /**
   * Holds a map from ViewModel class to the provider of its assisted factory; it is the only input
   * given to InjectingSavedStateViewModelFactory_Factory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> viewModelFactoryMapProvider;

  private PageProfileViewModel_Factory pageProfileViewModelProvider;

  private ProfileInfoViewModel_Factory profileInfoViewModelProvider;

  /**
   * Shared by six of the view-model factories, so they all draw a ProfileInteractor from the same
   * AppProvider method.
   */
  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  private ProfileEditViewModel_Factory profileEditViewModelProvider;

  private ProfileSettingsViewModel_Factory profileSettingsViewModelProvider;

  private ProfileNotifyViewModel_Factory profileNotifyViewModelProvider;

  /**
   * Read only by the ProfileHealth and ChronicDiseases view-model factories.
   */
  private Provider<ChronicDiseasesInteractor> provideChronicDiseasesInteractorProvider;

  private ProfileHealthViewModel_Factory profileHealthViewModelProvider;

  private ChronicDiseasesViewModel_Factory chronicDiseasesViewModelProvider;

  private ProfileHealthAssistantViewModel_Factory profileHealthAssistantViewModelProvider;

  /**
   * Private, so the only way to reach it is Builder.build, which has already checked appProvider;
   * initialize must run here because every inject method reads fields that initialize sets.
   */
  private DaggerPageProfileComponent(AppProvider appProvider) {
    this.appProvider = appProvider;

    initialize(appProvider);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing dependency fails where it is passed
     * instead of later at injection.
     */
    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    /**
     * Fails with an IllegalStateException if appProvider was never set. Each call builds a new
     * component with its own provider graph and its own cached view-model factory.
     */
    public PageProfileComponent build() {
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerPageProfileComponent(appProvider);
    }
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProvider) {

    // PageProfileViewModel's factory takes no interactor, unlike the others below.
    this.pageProfileViewModelProvider = PageProfileViewModel_Factory.create();
    this.pageProfileViewModelFactoryProvider =
        PageProfileViewModel_Factory_Impl.create(pageProfileViewModelProvider);
    // Built once and reused by every factory that needs a ProfileInteractor; it looks up the
    // interactor on each get, not here.
    this.provideProfileInteractorProvider = new ProvideProfileInteractorProvider(appProvider);
    this.profileInfoViewModelProvider = ProfileInfoViewModel_Factory.create(provideProfileInteractorProvider);
    this.profileInfoViewModelFactoryProvider =
        ProfileInfoViewModel_Factory_Impl.create(profileInfoViewModelProvider);

    this.profileEditViewModelProvider = ProfileEditViewModel_Factory.create(provideProfileInteractorProvider);
    this.profileEditViewModelFactoryProvider =
        ProfileEditViewModel_Factory_Impl.create(profileEditViewModelProvider);
    this.profileSettingsViewModelProvider = ProfileSettingsViewModel_Factory.create(provideProfileInteractorProvider);
    this.profileSettingsViewModelFactoryProvider =
        ProfileSettingsViewModel_Factory_Impl.create(profileSettingsViewModelProvider);
    this.profileNotifyViewModelProvider = ProfileNotifyViewModel_Factory.create(provideProfileInteractorProvider);
    this.profileNotifyViewModelFactoryProvider =
        ProfileNotifyViewModel_Factory_Impl.create(profileNotifyViewModelProvider);
    this.provideChronicDiseasesInteractorProvider =
        new ProvideChronicDiseasesInteractorProvider(appProvider);
    // ProfileHealthViewModel is the only view model here that takes both interactors.
    this.profileHealthViewModelProvider = ProfileHealthViewModel_Factory.create(provideProfileInteractorProvider, provideChronicDiseasesInteractorProvider);
    this.profileHealthViewModelFactoryProvider =
        ProfileHealthViewModel_Factory_Impl.create(profileHealthViewModelProvider);
    this.chronicDiseasesViewModelProvider = ChronicDiseasesViewModel_Factory.create(provideChronicDiseasesInteractorProvider);
    this.chronicDiseasesViewModelFactoryProvider =
        ChronicDiseasesViewModel_Factory_Impl.create(chronicDiseasesViewModelProvider);
    this.profileHealthAssistantViewModelProvider = ProfileHealthAssistantViewModel_Factory.create(provideProfileInteractorProvider);
    this.profileHealthAssistantViewModelFactoryProvider =
        ProfileHealthAssistantViewModel_Factory_Impl.create(profileHealthAssistantViewModelProvider);
    // The builder is sized for 8 entries, matching the eight puts below. The raw Provider casts
    // let each typed Factory provider be stored under the map's wider
    // AssistedSavedStateViewModelFactory value type. Adding a ViewModel class to this component
    // means adding a put here and raising the size.
    this.viewModelFactoryMapProvider =
        MapProviderFactory
            .<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(8)
            .put(
                PageProfileViewModel.class,
                (Provider) pageProfileViewModelFactoryProvider)
            .put(
                ProfileInfoViewModel.class,
                (Provider) profileInfoViewModelFactoryProvider)
            .put(
                ProfileEditViewModel.class,
                (Provider) profileEditViewModelFactoryProvider)
            .put(ProfileSettingsViewModel.class, (Provider) profileSettingsViewModelFactoryProvider)
            .put(
                ProfileNotifyViewModel.class,
                (Provider) profileNotifyViewModelFactoryProvider)
            .put(
                ProfileHealthViewModel.class,
                (Provider) profileHealthViewModelFactoryProvider)
            .put(
                ChronicDiseasesViewModel.class,
                (Provider) chronicDiseasesViewModelFactoryProvider)
            .put(
                ProfileHealthAssistantViewModel.class,
                (Provider) profileHealthAssistantViewModelFactoryProvider)
            .build();
    // SingleCheck keeps the first InjectingSavedStateViewModelFactory it builds and returns it on
    // later get calls, so every fragment and view injected by this component shares one factory
    // and one map.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(viewModelFactoryMapProvider));
  }

  /**
   * Each public inject overload only forwards to a private helper that sets fields on the passed
   * object; the object must already exist, because nothing here creates it.
   */
  @Override
  public void inject(PageProfileFragment fragment) {
    injectPageProfileFragment(fragment);
  }

  @Override
  public void inject(ProfileInfoFragment fragment) {
    injectProfileInfoFragment(fragment);
  }

  @Override
  public void inject(ProfileEditFragment fragment) {
    injectProfileEditFragment(fragment);
  }

  @Override
  public void inject(ProfileSettingsView view) {
    injectProfileSettingsView(view);
  }

  @Override
  public void inject(ProfileNotifyView view) {
    injectProfileNotifyView(view);
  }

  @Override
  public void inject(ProfileHealthFragment fragment) {
    injectProfileHealthFragment(fragment);
  }

  @Override
  public void inject(ChronicDiseasesFragment fragment) {
    injectChronicDiseasesFragment(fragment);
  }

  @Override
  public void inject(ProfileHealthAssistantFragment fragment) {
    injectProfileHealthAssistantFragment(fragment);
  }

  private PageProfileFragment injectPageProfileFragment(PageProfileFragment instance) {
    // Both values are fetched at injection time. checkNotNullFromComponent throws a
    // NullPointerException if AppProvider returns null for the language feature, so the field is
    // never left null.
    PageProfileFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    PageProfileFragment_MembersInjector.injectChooseLanguageFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideChooseLanguagesFeature()));
    return instance;
  }

  private ProfileInfoFragment injectProfileInfoFragment(ProfileInfoFragment instance) {
    ProfileInfoFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment instance) {
    ProfileEditFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Views such as ProfileSettingsView get the same cached factory as the fragments, through their
   * own members injector.
   */
  private ProfileSettingsView injectProfileSettingsView(ProfileSettingsView instance) {
    ProfileSettingsView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProfileNotifyView injectProfileNotifyView(ProfileNotifyView instance) {
    ProfileNotifyView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProfileHealthFragment injectProfileHealthFragment(ProfileHealthFragment instance) {
    ProfileHealthFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ChronicDiseasesFragment injectChronicDiseasesFragment(ChronicDiseasesFragment instance) {
    ChronicDiseasesFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private ProfileHealthAssistantFragment injectProfileHealthAssistantFragment(
      ProfileHealthAssistantFragment instance) {
    ProfileHealthAssistantFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Adapts AppProvider.provideProfileInteractor to the Provider interface. Its get calls through
   * every time, adds no caching of its own, and turns a null result into a NullPointerException.
   */
  private static class ProvideProfileInteractorProvider implements Provider<ProfileInteractor> {
    private final AppProvider appProvider;

    ProvideProfileInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProfileInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideProfileInteractor());
    }
  }

  /**
   * The same adapter for the chronic-diseases interactor, with the same per-call lookup and null
   * check.
   */
  private static class ProvideChronicDiseasesInteractorProvider implements Provider<ChronicDiseasesInteractor> {
    private final AppProvider appProvider;

    ProvideChronicDiseasesInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ChronicDiseasesInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideChronicDiseasesInteractor());
    }
  }
}
