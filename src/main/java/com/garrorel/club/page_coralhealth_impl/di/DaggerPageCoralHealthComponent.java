/*
 * Wires the dependencies of the coral-health screens from one AppProvider. The Builder takes the
 * AppProvider, and the constructor runs initialize once to build a chain of providers; the three
 * inject methods then fill each fragment's fields from that chain. App-level services are reached
 * through small Provider classes that call AppProvider on each get. View models are built through
 * a map keyed by view-model class, whose values are assisted factories, and this map is handed to
 * one shared InjectingSavedStateViewModelFactory.
 */
package com.garrorel.club.page_coralhealth_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_feature.YandexMetrics_Factory;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.DashboardFragment;
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.DashboardFragment_MembersInjector;
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel.DashboardViewModel;
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel.DashboardViewModel_Factory;
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel.DashboardViewModel_Factory_Impl;
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.view.PageCoralHealthFragment;
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.view.PageCoralHealthFragment_MembersInjector;
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel.PageCoralHealthViewModel;
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel.PageCoralHealthViewModel_Factory;
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel.PageCoralHealthViewModel_Factory_Impl;
import com.garrorel.club.page_coralhealth_impl.ui.winner.view.WinnerFragment;
import com.garrorel.club.page_coralhealth_impl.ui.winner.view.WinnerFragment_MembersInjector;
import com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel.WinnerViewModel;
import com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel.WinnerViewModel_Factory;
import com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel.WinnerViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPageCoralHealthComponent implements PageCoralHealthComponent {
  /**
   * Kept after initialize because injectPageCoralHealthFragment reads the notification feature
   * straight from it each time a fragment is injected.
   */
  private final AppProvider appProvider;

  private Provider<AppSettingsInteractor> provideAppSettingsInteractorProvider;

  private Provider<PreferencesManager> providePreferencesManagerProvider;

  private Provider<NotificationInteractor> provideNotificationInteractorProvider;

  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  private Provider<ProgramsInteractor> provideProgramsInteractorProvider;

  private Provider<YandexMetrics> yandexMetricsProvider;

  private DashboardViewModel_Factory dashboardViewModelProvider;

  private WinnerViewModel_Factory winnerViewModelProvider;

  private PageCoralHealthViewModel_Factory pageCoralHealthViewModelProvider;

  private Provider<PageCoralHealthViewModel.Factory> factoryProvider;

  private Provider<DashboardViewModel.Factory> factoryProvider2;

  private Provider<WinnerViewModel.Factory> factoryProvider3;

  /**
   * Keys are view-model classes, and each value yields the assisted factory that builds that
   * class; for example, WinnerViewModel.class maps to factoryProvider3, which builds a
   * WinnerViewModel with a ProfileInteractor.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked that appProvider is set.
   */
  private DaggerPageCoralHealthComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;
    initialize(appProviderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives fields set on earlier lines, so moving a line above
   * its inputs would pass null into a factory. The chain runs from the AppProvider wrappers to
   * YandexMetrics, then the view-model factories, their assisted adapters, the map, and finally
   * the injecting factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProviderParam) {
    // These wrappers call AppProvider only when get is invoked, so nothing is fetched from it
    // while the component is being built.
    this.provideAppSettingsInteractorProvider = new AppSettingsInteractorProvider(appProviderParam);
    this.providePreferencesManagerProvider = new PreferencesManagerProvider(appProviderParam);
    this.provideNotificationInteractorProvider = new NotificationInteractorProvider(appProviderParam);
    this.provideProfileInteractorProvider = new ProfileInteractorProvider(appProviderParam);
    this.provideProgramsInteractorProvider = new ProgramsInteractorProvider(appProviderParam);
    this.yandexMetricsProvider = YandexMetrics_Factory.create(providePreferencesManagerProvider);
    // The field is declared as a Provider, but DashboardViewModel_Factory.create takes the
    // concrete YandexMetrics_Factory, so this cast relies on the value stored just above being of
    // that type.
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(provideProgramsInteractorProvider, provideNotificationInteractorProvider, provideAppSettingsInteractorProvider, (YandexMetrics_Factory) yandexMetricsProvider);
    this.winnerViewModelProvider = WinnerViewModel_Factory.create(provideProfileInteractorProvider);
    // The page view model needs only its SavedStateHandle, so its factory takes no providers.
    this.pageCoralHealthViewModelProvider = PageCoralHealthViewModel_Factory.create();
    // Each adapter is wrapped in an InstanceFactory, so these three providers return the same
    // adapter object on every get.
    this.factoryProvider = PageCoralHealthViewModel_Factory_Impl.create(pageCoralHealthViewModelProvider);
    this.factoryProvider2 = DashboardViewModel_Factory_Impl.create(dashboardViewModelProvider);
    this.factoryProvider3 = WinnerViewModel_Factory_Impl.create(winnerViewModelProvider);
    // The builder is sized for three entries, one for each view model. The raw Provider casts are
    // needed because each provider is typed with its own Factory interface rather than the map's
    // value type.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(3).put(PageCoralHealthViewModel.class, (Provider) factoryProvider).put(DashboardViewModel.class, (Provider) factoryProvider2).put(WinnerViewModel.class, (Provider) factoryProvider3).build();
    // SingleCheck keeps the first InjectingSavedStateViewModelFactory it builds and returns it on
    // later gets, so the three fragments share one factory instead of each building its own.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  /**
   * Each public inject overload hands off to a private helper that writes the fields and returns
   * the same instance it was given.
   */
  @Override
  public void inject(PageCoralHealthFragment fragment) {
    injectPageCoralHealthFragment(fragment);
  }

  @Override
  public void inject(DashboardFragment fragment) {
    injectDashboardFragment(fragment);
  }

  @Override
  public void inject(WinnerFragment fragment) {
    injectWinnerFragment(fragment);
  }

  /**
   * Of the three fragments, this is the only one that also receives the notification list feature.
   */
  private PageCoralHealthFragment injectPageCoralHealthFragment(PageCoralHealthFragment instance) {
    PageCoralHealthFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    // Fetched from AppProvider on every injection rather than through a provider field.
    // checkNotNullFromComponent throws a NullPointerException if AppProvider returns null.
    PageCoralHealthFragment_MembersInjector.injectNotificationListFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.provideNotificationFeature()));
    return instance;
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    DashboardFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private WinnerFragment injectWinnerFragment(WinnerFragment instance) {
    WinnerFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects the one required dependency before the component can be created.
   */
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // A null argument is rejected here, when it is passed, rather than later in build.
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public PageCoralHealthComponent build() {
      // Throws IllegalStateException if appProvider was never called, so a component cannot be
      // built without its AppProvider.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerPageCoralHealthComponent(appProvider);
    }
  }

  /**
   * Each of these five wrappers holds the AppProvider and asks it again on every get, so how long
   * the returned object lives is up to AppProvider. A null answer fails with a
   * NullPointerException.
   */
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

  /**
   * Its only consumer in this component is YandexMetrics_Factory.
   */
  private static class PreferencesManagerProvider implements Provider<PreferencesManager> {
    private final AppProvider appProvider;

    PreferencesManagerProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public PreferencesManager get() {
      return Preconditions.checkNotNullFromComponent(appProvider.providePreferencesManager());
    }
  }

  /**
   * Used only by the dashboard view-model factory in this component.
   */
  private static class NotificationInteractorProvider implements Provider<NotificationInteractor> {
    private final AppProvider appProvider;

    NotificationInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public NotificationInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideNotificationInteractor());
    }
  }

  /**
   * Used only by the winner view-model factory in this component.
   */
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

  /**
   * Used only by the dashboard view-model factory, alongside the notification and app-settings
   * interactors.
   */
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
}
