/*
 * Builds a container that turns a network provider and a persistence provider into one long-lived
 * instance per repository interface. The Builder collects three providers, and build() checks that
 * all three are set before the constructor runs initialize(). initialize() wires a graph of
 * providers. Small adapter classes pull services from NetworkProvider, or the PreferencesManager
 * from PersistenceProvider. Factory providers construct each repository implementation from those,
 * and DoubleCheck wraps each implementation provider so that the first get() creates the object
 * and later calls return it. The public accessors only call get() on those wrappers, so nothing is
 * constructed until a repository is first requested.
 */
package com.garrorel.club.core_repositories_impl.di;

import com.garrorel.club.core_di.NetworkProvider;
import com.garrorel.club.core_di.PersistenceProvider;
import com.garrorel.club.core_di.configuration.ConfigurationProvider;
import com.garrorel.club.core_feature.YandexMetrics;
import com.garrorel.club.core_feature.YandexMetrics_Factory;
import com.garrorel.club.core_network.AuthService;
import com.garrorel.club.core_network.CatalogService;
import com.garrorel.club.core_network.ChronicDiseasesService;
import com.garrorel.club.core_network.ClientService;
import com.garrorel.club.core_network.ClientTagsService;
import com.garrorel.club.core_network.DailyHealthStatusService;
import com.garrorel.club.core_network.LocationsService;
import com.garrorel.club.core_network.NotificationService;
import com.garrorel.club.core_network.ParticipationService;
import com.garrorel.club.core_network.ProfileService;
import com.garrorel.club.core_network.ProgramsService;
import com.garrorel.club.core_network.UserProgramsService;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.garrorel.club.core_repositories.AppSettingsRepository;
import com.garrorel.club.core_repositories.AuthRepository;
import com.garrorel.club.core_repositories.CatalogRepository;
import com.garrorel.club.core_repositories.ChronicDiseasesRepository;
import com.garrorel.club.core_repositories.ClientRepository;
import com.garrorel.club.core_repositories.ClientTagsRepository;
import com.garrorel.club.core_repositories.DailyHealthStatusRepository;
import com.garrorel.club.core_repositories.LocationsRepository;
import com.garrorel.club.core_repositories.NotificationRepository;
import com.garrorel.club.core_repositories.OnboardingRepository;
import com.garrorel.club.core_repositories.ProfileRepository;
import com.garrorel.club.core_repositories.ProgramParticipationRepository;
import com.garrorel.club.core_repositories.ProgramsRepository;
import com.garrorel.club.core_repositories.QuestionFormRepository;
import com.garrorel.club.core_repositories_impl.AppSettingsRepositoryImpl;
import com.garrorel.club.core_repositories_impl.AppSettingsRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.AuthRepositoryImpl;
import com.garrorel.club.core_repositories_impl.AuthRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.CatalogRepositoryImpl;
import com.garrorel.club.core_repositories_impl.CatalogRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.ChronicDiseasesRepositoryImpl;
import com.garrorel.club.core_repositories_impl.ChronicDiseasesRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.ClientRepositoryImpl;
import com.garrorel.club.core_repositories_impl.ClientRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.ClientTagsRepositoryImpl;
import com.garrorel.club.core_repositories_impl.ClientTagsRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.DailyHealthStatusRepositoryImpl;
import com.garrorel.club.core_repositories_impl.DailyHealthStatusRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.LocationsRepositoryImpl;
import com.garrorel.club.core_repositories_impl.LocationsRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.NotificationRepositoryImpl;
import com.garrorel.club.core_repositories_impl.NotificationRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.OnboardingRepositoryImpl;
import com.garrorel.club.core_repositories_impl.OnboardingRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.ProfileRepositoryImpl;
import com.garrorel.club.core_repositories_impl.ProfileRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.ProgramParticipationRepositoryImpl;
import com.garrorel.club.core_repositories_impl.ProgramParticipationRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.ProgramsRepositoryImpl;
import com.garrorel.club.core_repositories_impl.ProgramsRepositoryImpl_Factory;
import com.garrorel.club.core_repositories_impl.QuestionFormRepositoryImpl;
import com.garrorel.club.core_repositories_impl.QuestionFormRepositoryImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The raw Provider casts in initialize() need these suppressions; the wrapped factory is typed to
 * the implementation class while the field is typed to the interface.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRepositoriesComponent implements RepositoriesComponent {
  // Shared by the settings, auth, onboarding, metrics, profile and question-form factories. It is
  // not cached here, so every get() asks the persistence provider again.
  private Provider<PreferencesManager> providePreferencesManagerProvider;

  // Unwrapped factory: each get() constructs a new AppSettingsRepositoryImpl. It is only reached
  // through the cached wrapper below.
  private Provider<AppSettingsRepositoryImpl> appSettingsRepositoryImplProvider;

  // Cached wrapper handed to the catalog, programs and locations factories. Those repositories
  // therefore receive the same settings instance that provideAppSettingsRepository() returns.
  private Provider<AppSettingsRepository> bindsAppSettingsRepositoryProvider;

  private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<AuthRepository> bindsAuthRepositoryProvider;

  private Provider<OnboardingRepositoryImpl> onboardingRepositoryImplProvider;

  private Provider<OnboardingRepository> bindsOnboardingRepositoryProvider;

  private Provider<CatalogRepositoryImpl> catalogRepositoryImplProvider;

  private Provider<CatalogService> provideCatalogServiceProvider;

  private Provider<CatalogRepository> bindsCatalogRepositoryProvider;

  private Provider<ProgramsRepositoryImpl> programsRepositoryImplProvider;

  private Provider<ProgramsService> provideProgramsServiceProvider;

  private Provider<UserProgramsService> provideUserProgramsServiceProvider;

  private Provider<ProgramsRepository> bindsProgramsRepositoryProvider;

  private Provider<LocationsRepositoryImpl> locationsRepositoryImplProvider;

  private Provider<LocationsService> provideLocationsServiceProvider;

  private Provider<LocationsRepository> bindsLocationsRepositoryProvider;

  private Provider<ParticipationService> provideParticipationServiceProvider;

  // Not cached. A new metrics object is built each time ProgramParticipationRepositoryImpl is
  // constructed, which the wrapper limits to once per component.
  private Provider<YandexMetrics> yandexMetricsProvider;

  private Provider<ProgramParticipationRepositoryImpl> programParticipationRepositoryImplProvider;

  private Provider<ProgramParticipationRepository> bindsProgramParticipationRepositoryProvider;

  private Provider<DailyHealthStatusRepositoryImpl> dailyHealthStatusRepositoryImplProvider;

  private Provider<DailyHealthStatusService> provideDailyHealthStatusServiceProvider;

  private Provider<DailyHealthStatusRepository> bindsDailyHealthStatusRepositoryProvider;

  private Provider<ClientRepositoryImpl> clientRepositoryImplProvider;

  private Provider<ClientService> provideClientServiceProvider;

  // One provider feeds both the client repository and the client tags repository factories. Each
  // get() delegates to networkProvider.provideTagsService() again.
  private Provider<ClientTagsService> provideTagsServiceProvider;

  private Provider<ClientRepository> bindsClientRepositoryProvider;

  private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private Provider<NotificationRepository> bindsNotificationRepositoryProvider;

  private Provider<ChronicDiseasesRepositoryImpl> chronicDiseasesRepositoryImplProvider;

  private Provider<ChronicDiseasesService> provideChronicDiseasesServiceProvider;

  private Provider<ChronicDiseasesRepository> bindsChronicDiseasesRepositoryProvider;

  private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

  private Provider<ProfileService> provideProfileServiceProvider;

  private Provider<ProfileRepository> bindsProfileRepositoryProvider;

  private Provider<QuestionFormRepositoryImpl> questionFormRepositoryImplProvider;

  private Provider<QuestionFormRepository> bindsQuestionFormRepositoryProvider;

  private Provider<ClientTagsRepositoryImpl> clientTagsRepositoryImplProvider;

  private Provider<ClientTagsRepository> bindsTagsRepositoryProvider;

  // Reachable only through Builder.build(), which has already rejected any missing provider.
  private DaggerRepositoriesComponent(NetworkProvider networkProviderParam,
      PersistenceProvider persistenceProviderParam,
      ConfigurationProvider configurationProviderParam) {

    initialize(networkProviderParam, persistenceProviderParam, configurationProviderParam);

  }

  // Each call returns a fresh Builder. Every component built from it owns its own set of cached
  // repositories.
  public static Builder builder() {
    return new Builder();
  }

  // Only provider objects are created here; no service, preference or repository instance exists
  // until a get() call. Order matters: factories capture the Provider references they receive at
  // create() time. If a field were assigned after being passed on, the dependent factory would
  // hold null and fail on its first get().
  private void initialize(final NetworkProvider networkProviderParam,
      final PersistenceProvider persistenceProviderParam,
      final ConfigurationProvider configurationProviderParam) {

    // Created first because six factories below take it as a dependency.
    this.providePreferencesManagerProvider = new ProvidePreferencesManager(persistenceProviderParam);
    this.appSettingsRepositoryImplProvider = AppSettingsRepositoryImpl_Factory.create(providePreferencesManagerProvider);
    // DoubleCheck.provider caches the first result with thread-safe lazy initialization.
    // Concurrent first calls still yield a single AppSettingsRepositoryImpl.
    this.bindsAppSettingsRepositoryProvider = DoubleCheck.provider((Provider) appSettingsRepositoryImplProvider);
    this.provideAuthServiceProvider = new ProvideAuthService(networkProviderParam);
    // Auth needs both stored preferences and the remote auth service. Both are fetched through
    // their providers at the moment the implementation is constructed.
    this.authRepositoryImplProvider = AuthRepositoryImpl_Factory.create(providePreferencesManagerProvider, provideAuthServiceProvider);
    this.bindsAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
    this.onboardingRepositoryImplProvider = OnboardingRepositoryImpl_Factory.create(providePreferencesManagerProvider);
    this.bindsOnboardingRepositoryProvider = DoubleCheck.provider((Provider) onboardingRepositoryImplProvider);
    this.provideCatalogServiceProvider = new ProvideCatalogService(networkProviderParam);
    // Passing the cached settings wrapper rather than appSettingsRepositoryImplProvider is what
    // makes catalog share the settings instance. The raw factory would give it a private copy.
    this.catalogRepositoryImplProvider = CatalogRepositoryImpl_Factory.create(provideCatalogServiceProvider, bindsAppSettingsRepositoryProvider);
    this.bindsCatalogRepositoryProvider = DoubleCheck.provider((Provider) catalogRepositoryImplProvider);
    this.provideProgramsServiceProvider = new ProvideProgramsService(networkProviderParam);
    this.provideUserProgramsServiceProvider = new ProvideUserProgramsService(networkProviderParam);
    // Needs two distinct network services plus the shared settings repository. Both service
    // providers must exist before this line.
    this.programsRepositoryImplProvider = ProgramsRepositoryImpl_Factory.create(provideProgramsServiceProvider, provideUserProgramsServiceProvider, bindsAppSettingsRepositoryProvider);
    this.bindsProgramsRepositoryProvider = DoubleCheck.provider((Provider) programsRepositoryImplProvider);
    this.provideLocationsServiceProvider = new ProvideLocationsService(networkProviderParam);
    this.locationsRepositoryImplProvider = LocationsRepositoryImpl_Factory.create(provideLocationsServiceProvider, bindsAppSettingsRepositoryProvider);
    this.bindsLocationsRepositoryProvider = DoubleCheck.provider((Provider) locationsRepositoryImplProvider);
    this.provideParticipationServiceProvider = new ProvideParticipationService(networkProviderParam);
    // Built from the same preferences provider as the repositories.
    this.yandexMetricsProvider = YandexMetrics_Factory.create(providePreferencesManagerProvider);
    // Participation combines a network service with the metrics object.
    this.programParticipationRepositoryImplProvider = ProgramParticipationRepositoryImpl_Factory.create(provideParticipationServiceProvider, yandexMetricsProvider);
    this.bindsProgramParticipationRepositoryProvider = DoubleCheck.provider((Provider) programParticipationRepositoryImplProvider);
    this.provideDailyHealthStatusServiceProvider = new ProvideDailyHealthStatusService(networkProviderParam);
    this.dailyHealthStatusRepositoryImplProvider = DailyHealthStatusRepositoryImpl_Factory.create(provideDailyHealthStatusServiceProvider);
    this.bindsDailyHealthStatusRepositoryProvider = DoubleCheck.provider((Provider) dailyHealthStatusRepositoryImplProvider);
    this.provideClientServiceProvider = new ProvideClientService(networkProviderParam);
    // Assigned here because both the client repository below and the tags repository at the end
    // depend on it.
    this.provideTagsServiceProvider = new ProvideTagsService(networkProviderParam);
    // The client repository takes the tags service directly, not the tags repository, so it does
    // not touch the cached tags repository instance.
    this.clientRepositoryImplProvider = ClientRepositoryImpl_Factory.create(provideClientServiceProvider, provideTagsServiceProvider);
    this.bindsClientRepositoryProvider = DoubleCheck.provider((Provider) clientRepositoryImplProvider);
    this.provideNotificationServiceProvider = new ProvideNotificationService(networkProviderParam);
    this.notificationRepositoryImplProvider = NotificationRepositoryImpl_Factory.create(provideNotificationServiceProvider);
    this.bindsNotificationRepositoryProvider = DoubleCheck.provider((Provider) notificationRepositoryImplProvider);
    this.provideChronicDiseasesServiceProvider = new ProvideChronicDiseasesService(networkProviderParam);
    this.chronicDiseasesRepositoryImplProvider = ChronicDiseasesRepositoryImpl_Factory.create(provideChronicDiseasesServiceProvider);
    this.bindsChronicDiseasesRepositoryProvider = DoubleCheck.provider((Provider) chronicDiseasesRepositoryImplProvider);
    this.provideProfileServiceProvider = new ProvideProfileService(networkProviderParam);
    // Profile reads preferences as well as the remote profile service.
    this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(providePreferencesManagerProvider, provideProfileServiceProvider);
    this.bindsProfileRepositoryProvider = DoubleCheck.provider((Provider) profileRepositoryImplProvider);
    this.questionFormRepositoryImplProvider = QuestionFormRepositoryImpl_Factory.create(providePreferencesManagerProvider);
    this.bindsQuestionFormRepositoryProvider = DoubleCheck.provider((Provider) questionFormRepositoryImplProvider);
    // Reuses the tags service provider created for the client repository. No separate network
    // adapter is made for it.
    this.clientTagsRepositoryImplProvider = ClientTagsRepositoryImpl_Factory.create(provideTagsServiceProvider);
    this.bindsTagsRepositoryProvider = DoubleCheck.provider((Provider) clientTagsRepositoryImplProvider);
  }

  @Override
  public AppSettingsRepository provideAppSettingsRepository() {
    // The first call constructs and caches the settings repository. Every later call, and every
    // repository that depends on settings, gets that same object.
    return bindsAppSettingsRepositoryProvider.get();
  }

  @Override
  public AuthRepository provideAuthRepository() {
    return bindsAuthRepositoryProvider.get();
  }

  @Override
  public OnboardingRepository provideOnboardingRepository() {
    return bindsOnboardingRepositoryProvider.get();
  }

  @Override
  public CatalogRepository provideCatalogRepository() {
    // A first call here cascades. The catalog wrapper calls CatalogRepositoryImpl_Factory.get(),
    // which asks ProvideCatalogService for the service and the settings wrapper for settings; that
    // in turn builds AppSettingsRepositoryImpl via ProvidePreferencesManager. A later
    // provideAppSettingsRepository() returns that already-built settings instance.
    return bindsCatalogRepositoryProvider.get();
  }

  @Override
  public ProgramsRepository provideProgramsRepository() {
    return bindsProgramsRepositoryProvider.get();
  }

  @Override
  public LocationsRepository provideLocationsRepository() {
    return bindsLocationsRepositoryProvider.get();
  }

  @Override
  public ProgramParticipationRepository provideProgramParticipationRepository() {
    // The first call also constructs the metrics object, which reads the preferences provider.
    return bindsProgramParticipationRepositoryProvider.get();
  }

  @Override
  public DailyHealthStatusRepository provideDailyHealthStatusRepository() {
    return bindsDailyHealthStatusRepositoryProvider.get();
  }

  @Override
  public ClientRepository provideClientRepository() {
    // Constructing the client repository obtains a tags service but leaves the tags repository
    // uncreated.
    return bindsClientRepositoryProvider.get();
  }

  @Override
  public NotificationRepository provideNotificationRepository() {
    return bindsNotificationRepositoryProvider.get();
  }

  @Override
  public ChronicDiseasesRepository provideChronicDiseasesRepository() {
    return bindsChronicDiseasesRepositoryProvider.get();
  }

  @Override
  public ProfileRepository provideProfileRepository() {
    return bindsProfileRepositoryProvider.get();
  }

  @Override
  public QuestionFormRepository provideQuestionFormRepository() {
    return bindsQuestionFormRepositoryProvider.get();
  }

  @Override
  public ClientTagsRepository provideTagsRepository() {
    // Named for tags but returns the ClientTagsRepository. Its cached instance is separate from
    // anything held by the client repository.
    return bindsTagsRepositoryProvider.get();
  }

  // Each adapter below wraps exactly one NetworkProvider method and caches nothing. Caching
  // happens only in the DoubleCheck wrappers above, so a service is requested once per repository
  // that is constructed.
  private static class ProvideProfileService implements Provider<ProfileService> {
    private final NetworkProvider networkProvider;

    ProvideProfileService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public ProfileService get() {
      // checkNotNullFromComponent throws NullPointerException if the network provider returns
      // null. The failure surfaces during repository construction rather than later inside the
      // repository.
      return Preconditions.checkNotNullFromComponent(networkProvider.provideProfileService());
    }
  }

  private static class ProvideChronicDiseasesService implements Provider<ChronicDiseasesService> {
    private final NetworkProvider networkProvider;

    ProvideChronicDiseasesService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public ChronicDiseasesService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideChronicDiseasesService());
    }
  }

  private static class ProvideNotificationService implements Provider<NotificationService> {
    private final NetworkProvider networkProvider;

    ProvideNotificationService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public NotificationService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideNotificationService());
    }
  }

  // Called twice at most per component: once when the client repository is built and once when the
  // tags repository is built.
  private static class ProvideTagsService implements Provider<ClientTagsService> {
    private final NetworkProvider networkProvider;

    ProvideTagsService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public ClientTagsService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideTagsService());
    }
  }

  private static class ProvideClientService implements Provider<ClientService> {
    private final NetworkProvider networkProvider;

    ProvideClientService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public ClientService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideClientService());
    }
  }

  private static class ProvideDailyHealthStatusService implements Provider<DailyHealthStatusService> {
    private final NetworkProvider networkProvider;

    ProvideDailyHealthStatusService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public DailyHealthStatusService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideDailyHealthStatusService());
    }
  }

  private static class ProvideParticipationService implements Provider<ParticipationService> {
    private final NetworkProvider networkProvider;

    ProvideParticipationService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public ParticipationService get() {
      // A null participation service stops construction of the participation repository here.
      return Preconditions.checkNotNullFromComponent(networkProvider.provideParticipationService());
    }
  }

  private static class ProvideLocationsService implements Provider<LocationsService> {
    private final NetworkProvider networkProvider;

    ProvideLocationsService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public LocationsService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideLocationsService());
    }
  }

  private static class ProvideUserProgramsService implements Provider<UserProgramsService> {
    private final NetworkProvider networkProvider;

    ProvideUserProgramsService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public UserProgramsService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideUserProgramsService());
    }
  }

  private static class ProvideProgramsService implements Provider<ProgramsService> {
    private final NetworkProvider networkProvider;

    ProvideProgramsService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public ProgramsService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideProgramsService());
    }
  }

  private static class ProvideCatalogService implements Provider<CatalogService> {
    private final NetworkProvider networkProvider;

    ProvideCatalogService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public CatalogService get() {
      return Preconditions.checkNotNullFromComponent(networkProvider.provideCatalogService());
    }
  }

  private static class ProvideAuthService implements Provider<AuthService> {
    private final NetworkProvider networkProvider;

    ProvideAuthService(NetworkProvider networkProvider) {
      this.networkProvider = networkProvider;
    }

    @Override
    public AuthService get() {
      // Called during construction of the auth repository, which is cached afterwards.
      return Preconditions.checkNotNullFromComponent(networkProvider.provideAuthService());
    }
  }

  // The only adapter that reads the persistence provider. Every repository needing preferences,
  // and the metrics object, goes through its get().
  private static class ProvidePreferencesManager implements Provider<PreferencesManager> {
    private final PersistenceProvider persistenceProvider;

    ProvidePreferencesManager(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = persistenceProvider;
    }

    @Override
    public PreferencesManager get() {
      // No caching here, so whether callers share one PreferencesManager depends entirely on what
      // providePreferencesManager() returns.
      return Preconditions.checkNotNullFromComponent(persistenceProvider.providePreferencesManager());
    }
  }

  // Setters may be called in any order and again to replace a value. Nothing is validated as a set
  // until build().
  public static final class Builder {
    private NetworkProvider networkProvider;

    private PersistenceProvider persistenceProvider;

    private ConfigurationProvider configurationProvider;

    private Builder() {
    }

    public Builder networkProvider(NetworkProvider networkProvider) {
      // Rejects null at the setter with NullPointerException, so a null argument is reported where
      // it is passed rather than at build().
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    public Builder persistenceProvider(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = Preconditions.checkNotNull(persistenceProvider);
      return this;
    }

    public Builder configurationProvider(ConfigurationProvider configurationProvider) {
      // Required by build() exactly like the other two providers, so omitting it fails the build.
      this.configurationProvider = Preconditions.checkNotNull(configurationProvider);
      return this;
    }

    /**
     * Each call creates a new component. Calling build() twice on one Builder yields two
     * components whose cached repositories are independent of each other.
     */
    public RepositoriesComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when a
      // setter was never called. The checks run in this order, so the first unset provider is the
      // one reported.
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      Preconditions.checkBuilderRequirement(persistenceProvider, PersistenceProvider.class);
      Preconditions.checkBuilderRequirement(configurationProvider, ConfigurationProvider.class);
      // Construction runs initialize() synchronously, but because it only wires providers it
      // performs no network or preference access.
      return new DaggerRepositoriesComponent(networkProvider, persistenceProvider, configurationProvider);
    }
  }
}
