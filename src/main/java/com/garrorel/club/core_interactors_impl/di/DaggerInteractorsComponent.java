/*
 * Wires thirteen interactor implementations to the repositories, dispatchers and preferences
 * manager that three outside dependency objects supply, and hands out one shared instance of each
 * interactor. The Builder collects the RepositoriesProvider, PersistenceProvider and
 * DispatchersProvider, refuses to build until all three are set, and passes them to the private
 * constructor. For each interactor, initialize chains three pieces: a small adapter Provider that
 * asks a dependency object for a repository, a factory that builds the implementation from such
 * adapters, and a DoubleCheck wrapper that caches the first instance built. The public provide
 * methods only call get() on those cached wrappers, so no dependency object is consulted until an
 * interactor is first requested.
 */
package com.garrorel.club.core_interactors_impl.di;

import com.garrorel.club.core_di.PersistenceProvider;
import com.garrorel.club.core_di.RepositoriesProvider;
import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_di.dispatchers.DispatchersProvider;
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
import com.garrorel.club.core_interactors_impl.AppSettingsInteractorImpl;
import com.garrorel.club.core_interactors_impl.AppSettingsInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.AuthInteractorImpl;
import com.garrorel.club.core_interactors_impl.AuthInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.CatalogInteractorImpl;
import com.garrorel.club.core_interactors_impl.CatalogInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.ChronicDiseasesInteractorImpl;
import com.garrorel.club.core_interactors_impl.ChronicDiseasesInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.ClientInteractorImpl;
import com.garrorel.club.core_interactors_impl.ClientInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.ClientTagsInteractorImpl;
import com.garrorel.club.core_interactors_impl.ClientTagsInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.DailyHealthStatusInteractorImpl;
import com.garrorel.club.core_interactors_impl.DailyHealthStatusInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.LocationsInteractorImpl;
import com.garrorel.club.core_interactors_impl.LocationsInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.NotificationInteractorImpl;
import com.garrorel.club.core_interactors_impl.NotificationInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.OnboardingInteractorImpl;
import com.garrorel.club.core_interactors_impl.OnboardingInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.ProfileInteractorImpl;
import com.garrorel.club.core_interactors_impl.ProfileInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.ProgramsInteractorImpl;
import com.garrorel.club.core_interactors_impl.ProgramsInteractorImpl_Factory;
import com.garrorel.club.core_interactors_impl.QuestionFormInteractorImpl;
import com.garrorel.club.core_interactors_impl.QuestionFormInteractorImpl_Factory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements InteractorsComponent and can only be obtained through builder(). Each instance holds
 * its own set of cached interactors, so two components built from the same inputs hand out
 * different interactor objects.
 */
public final class DaggerInteractorsComponent implements InteractorsComponent {
  /**
   * Adapter over RepositoriesProvider for the app settings repository. Both the app settings and
   * the auth interactor factories share it, so each of them asks the dependency for the repository
   * separately when it is built.
   */
  private Provider<AppSettingsRepository> provideAppSettingsRepositoryProvider;

  /**
   * Unscoped: a factory provider builds a fresh implementation on each get(). Only the binds
   * fields wrap these in DoubleCheck, and the provide methods read only those wrappers.
   */
  private Provider<AppSettingsInteractorImpl> appSettingsInteractorImplProvider;

  /**
   * Memoizing wrapper typed by the interface. After its first get() it returns the same
   * AppSettingsInteractorImpl on every later call from this component.
   */
  private Provider<AppSettingsInteractor> bindsAppSettingsInteractorProvider;

  /**
   * One dispatchers adapter reused by every factory that takes dispatchers, which is all of them
   * except the app settings, onboarding and question form factories. It does not cache, so each
   * interactor built calls provideDispatchers() itself.
   */
  private Provider<Dispatchers> provideDispatchersProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<AuthInteractorImpl> authInteractorImplProvider;

  private Provider<AuthInteractor> bindsAuthInteractorProvider;

  private Provider<OnboardingRepository> provideOnboardingRepositoryProvider;

  private Provider<OnboardingInteractorImpl> onboardingInteractorImplProvider;

  private Provider<OnboardingInteractor> bindsOnboardingInteractorProvider;

  private Provider<CatalogRepository> provideCatalogRepositoryProvider;

  private Provider<CatalogInteractorImpl> catalogInteractorImplProvider;

  private Provider<CatalogInteractor> bindsCatalogInteractorProvider;

  private Provider<ProgramsRepository> provideProgramsRepositoryProvider;

  private Provider<ProgramParticipationRepository> provideProgramParticipationRepositoryProvider;

  /**
   * The only dependency taken from PersistenceProvider, and only the programs interactor uses it.
   */
  private Provider<PreferencesManager> providePreferencesManagerProvider;

  private Provider<ProgramsInteractorImpl> programsInteractorImplProvider;

  private Provider<ProgramsInteractor> bindsProgramsInteractorProvider;

  private Provider<DailyHealthStatusRepository> provideDailyHealthStatusRepositoryProvider;

  private Provider<DailyHealthStatusInteractorImpl> dailyHealthStatusInteractorImplProvider;

  private Provider<DailyHealthStatusInteractor> bindsDailyHealthStatusInteractorProvider;

  private Provider<LocationsRepository> provideLocationsRepositoryProvider;

  private Provider<LocationsInteractorImpl> locationsInteractorImplProvider;

  private Provider<LocationsInteractor> bindsLocationsInteractorProvider;

  private Provider<ClientRepository> provideClientRepositoryProvider;

  private Provider<ClientInteractorImpl> clientInteractorImplProvider;

  private Provider<ClientInteractor> bindsClientInteractorProvider;

  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<NotificationInteractorImpl> notificationInteractorImplProvider;

  private Provider<NotificationInteractor> bindsNotificationInteractorProvider;

  private Provider<ChronicDiseasesRepository> provideChronicDiseasesRepositoryProvider;

  private Provider<ChronicDiseasesInteractorImpl> chronicDiseasesInteractorImplProvider;

  private Provider<ChronicDiseasesInteractor> bindsChronicDiseasesInteractorProvider;

  private Provider<ProfileRepository> provideProfileRepositoryProvider;

  private Provider<ProfileInteractorImpl> profileInteractorImplProvider;

  private Provider<ProfileInteractor> bindsProfileInteractorProvider;

  private Provider<QuestionFormRepository> provideQuestionFormRepositoryProvider;

  private Provider<QuestionFormInteractorImpl> questionFormInteractorImplProvider;

  private Provider<QuestionFormInteractor> bindsQuestionFormInteractorProvider;

  /**
   * The client tags fields use the shorter Tags naming. They back provideTagsInteractor and call
   * provideTagsRepository on the dependency.
   */
  private Provider<ClientTagsRepository> provideTagsRepositoryProvider;

  private Provider<ClientTagsInteractorImpl> clientTagsInteractorImplProvider;

  private Provider<ClientTagsInteractor> bindsTagsInteractorProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that none of
   * the three arguments is null.
   */
  private DaggerInteractorsComponent(RepositoriesProvider repositoriesProviderParam,
      PersistenceProvider persistenceProviderParam,
      DispatchersProvider dispatchersProviderParam) {

    // All the wiring happens here, but no dependency method is called yet. Each adapter only
    // stores its dependency object and calls it later inside get().
    initialize(repositoriesProviderParam, persistenceProviderParam, dispatchersProviderParam);
  }

  /**
   * Entry point: callers set all three dependencies on the returned Builder and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw Provider casts below. Those casts let a provider typed by an
   * implementation class be wrapped and stored in a field typed by its interface.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RepositoriesProvider repositoriesProviderParam,
      final PersistenceProvider persistenceProviderParam,
      final DispatchersProvider dispatchersProviderParam) {
    // Each adapter must be assigned before the factory that reads it, because create() captures
    // the field's current value. Moving a factory above its adapter would pass null into that
    // factory.
    this.provideAppSettingsRepositoryProvider = new AppSettingsRepositoryProvider(repositoriesProviderParam);
    // The factory receives the adapter object itself, not a repository, so the repository is
    // fetched only when an implementation is actually built.
    this.appSettingsInteractorImplProvider = AppSettingsInteractorImpl_Factory.create(provideAppSettingsRepositoryProvider);
    // DoubleCheck wraps the factory so that the first get() builds the implementation and stores
    // it. Later calls, including concurrent ones, receive that same object.
    this.bindsAppSettingsInteractorProvider = DoubleCheck.provider((Provider) appSettingsInteractorImplProvider);
    // Created here, before the auth factory, because auth is the first interactor that needs
    // dispatchers.
    this.provideDispatchersProvider = new DispatchersDelegate(dispatchersProviderParam);
    this.provideAuthRepositoryProvider = new AuthRepositoryProvider(repositoriesProviderParam);
    // Auth reuses the app settings repository adapter made above rather than creating a new one.
    // Its factory takes dispatchers, the auth repository and the app settings repository, in that
    // order.
    this.authInteractorImplProvider = AuthInteractorImpl_Factory.create(provideDispatchersProvider, provideAuthRepositoryProvider, provideAppSettingsRepositoryProvider);
    this.bindsAuthInteractorProvider = DoubleCheck.provider((Provider) authInteractorImplProvider);
    this.provideOnboardingRepositoryProvider = new OnboardingRepositoryProvider(repositoriesProviderParam);
    this.onboardingInteractorImplProvider = OnboardingInteractorImpl_Factory.create(provideOnboardingRepositoryProvider);
    this.bindsOnboardingInteractorProvider = DoubleCheck.provider((Provider) onboardingInteractorImplProvider);
    this.provideCatalogRepositoryProvider = new CatalogRepositoryProvider(repositoriesProviderParam);
    this.catalogInteractorImplProvider = CatalogInteractorImpl_Factory.create(provideDispatchersProvider, provideCatalogRepositoryProvider);
    this.bindsCatalogInteractorProvider = DoubleCheck.provider((Provider) catalogInteractorImplProvider);
    this.provideProgramsRepositoryProvider = new ProgramsRepositoryProvider(repositoriesProviderParam);
    this.provideProgramParticipationRepositoryProvider = new ProgramParticipationRepositoryProvider(repositoriesProviderParam);
    // The persistence dependency is read only through this adapter.
    this.providePreferencesManagerProvider = new PreferencesManagerProvider(persistenceProviderParam);
    // Programs is the widest binding, taking four providers: dispatchers, the programs and
    // participation repositories, and the preferences manager. Building it therefore calls two
    // repository methods, one persistence method and provideDispatchers().
    this.programsInteractorImplProvider = ProgramsInteractorImpl_Factory.create(provideDispatchersProvider, provideProgramsRepositoryProvider, provideProgramParticipationRepositoryProvider, providePreferencesManagerProvider);
    this.bindsProgramsInteractorProvider = DoubleCheck.provider((Provider) programsInteractorImplProvider);
    // The next six interactors follow one pattern: a repository adapter, then a factory taking
    // dispatchers and that adapter, then a DoubleCheck wrapper.
    this.provideDailyHealthStatusRepositoryProvider = new DailyHealthStatusRepositoryProvider(repositoriesProviderParam);
    this.dailyHealthStatusInteractorImplProvider = DailyHealthStatusInteractorImpl_Factory.create(provideDispatchersProvider, provideDailyHealthStatusRepositoryProvider);
    this.bindsDailyHealthStatusInteractorProvider = DoubleCheck.provider((Provider) dailyHealthStatusInteractorImplProvider);
    this.provideLocationsRepositoryProvider = new LocationsRepositoryProvider(repositoriesProviderParam);
    this.locationsInteractorImplProvider = LocationsInteractorImpl_Factory.create(provideDispatchersProvider, provideLocationsRepositoryProvider);
    this.bindsLocationsInteractorProvider = DoubleCheck.provider((Provider) locationsInteractorImplProvider);
    this.provideClientRepositoryProvider = new ClientRepositoryProvider(repositoriesProviderParam);
    this.clientInteractorImplProvider = ClientInteractorImpl_Factory.create(provideDispatchersProvider, provideClientRepositoryProvider);
    this.bindsClientInteractorProvider = DoubleCheck.provider((Provider) clientInteractorImplProvider);
    this.provideNotificationRepositoryProvider = new NotificationRepositoryProvider(repositoriesProviderParam);
    this.notificationInteractorImplProvider = NotificationInteractorImpl_Factory.create(provideDispatchersProvider, provideNotificationRepositoryProvider);
    this.bindsNotificationInteractorProvider = DoubleCheck.provider((Provider) notificationInteractorImplProvider);
    this.provideChronicDiseasesRepositoryProvider = new ChronicDiseasesRepositoryProvider(repositoriesProviderParam);
    this.chronicDiseasesInteractorImplProvider = ChronicDiseasesInteractorImpl_Factory.create(provideDispatchersProvider, provideChronicDiseasesRepositoryProvider);
    this.bindsChronicDiseasesInteractorProvider = DoubleCheck.provider((Provider) chronicDiseasesInteractorImplProvider);
    this.provideProfileRepositoryProvider = new ProfileRepositoryProvider(repositoriesProviderParam);
    this.profileInteractorImplProvider = ProfileInteractorImpl_Factory.create(provideDispatchersProvider, provideProfileRepositoryProvider);
    this.bindsProfileInteractorProvider = DoubleCheck.provider((Provider) profileInteractorImplProvider);
    this.provideQuestionFormRepositoryProvider = new QuestionFormRepositoryProvider(repositoriesProviderParam);
    // Like the app settings and onboarding factories, the question form factory takes only its
    // repository and no dispatchers.
    this.questionFormInteractorImplProvider = QuestionFormInteractorImpl_Factory.create(provideQuestionFormRepositoryProvider);
    this.bindsQuestionFormInteractorProvider = DoubleCheck.provider((Provider) questionFormInteractorImplProvider);
    // This adapter calls provideTagsRepository() but is typed as a ClientTagsRepository provider.
    this.provideTagsRepositoryProvider = new TagsRepositoryProvider(repositoriesProviderParam);
    this.clientTagsInteractorImplProvider = ClientTagsInteractorImpl_Factory.create(provideDispatchersProvider, provideTagsRepositoryProvider);
    this.bindsTagsInteractorProvider = DoubleCheck.provider((Provider) clientTagsInteractorImplProvider);
  }

  /**
   * Each provide method returns the value of an interface-typed cached wrapper and builds nothing
   * itself.
   */
  @Override
  public AppSettingsInteractor provideAppSettingsInteractor() {
    // The first call builds the interactor and fetches its repository from the dependency at that
    // moment, so a null there surfaces as an exception here rather than in build(). Every later
    // call returns the cached instance.
    return bindsAppSettingsInteractorProvider.get();
  }

  @Override
  public AuthInteractor provideAuthInteractor() {
    // Building auth on the first call pulls dispatchers, the auth repository and the app settings
    // repository. The app settings adapter is asked again even if the app settings interactor was
    // already built.
    return bindsAuthInteractorProvider.get();
  }

  @Override
  public OnboardingInteractor provideOnboardingInteractor() {
    return bindsOnboardingInteractorProvider.get();
  }

  @Override
  public CatalogInteractor provideCatalogInteractor() {
    return bindsCatalogInteractorProvider.get();
  }

  @Override
  public ProgramsInteractor provideProgramsInteractor() {
    // The first call triggers provideProgramsRepository, provideProgramParticipationRepository,
    // providePreferencesManager and provideDispatchers, so a failure in any of them fails this
    // call.
    return bindsProgramsInteractorProvider.get();
  }

  @Override
  public DailyHealthStatusInteractor provideDailyHealthStatusInteractor() {
    return bindsDailyHealthStatusInteractorProvider.get();
  }

  @Override
  public LocationsInteractor provideLocationsInteractor() {
    return bindsLocationsInteractorProvider.get();
  }

  @Override
  public ClientInteractor provideClientInteractor() {
    return bindsClientInteractorProvider.get();
  }

  @Override
  public NotificationInteractor provideNotificationInteractor() {
    return bindsNotificationInteractorProvider.get();
  }

  @Override
  public ChronicDiseasesInteractor provideChronicDiseasesInteractor() {
    return bindsChronicDiseasesInteractorProvider.get();
  }

  @Override
  public ProfileInteractor provideProfileInteractor() {
    return bindsProfileInteractorProvider.get();
  }

  @Override
  public QuestionFormInteractor provideQuestionFormInteractor() {
    return bindsQuestionFormInteractorProvider.get();
  }

  @Override
  public ClientTagsInteractor provideTagsInteractor() {
    // Returns the cached client tags interactor, backed by the adapter over provideTagsRepository.
    return bindsTagsInteractorProvider.get();
  }

  /**
   * Adapter that defers to RepositoriesProvider on each get() without caching. Caching happens one
   * level up in DoubleCheck, so get() runs once for each interactor whose first build reads it.
   */
  private static class AppSettingsRepositoryProvider implements Provider<AppSettingsRepository> {
    private final RepositoriesProvider repositoriesProvider;

    AppSettingsRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public AppSettingsRepository get() {
      // checkNotNullFromComponent throws NullPointerException if the dependency returns null. A
      // missing repository therefore fails when the interactor is first requested instead of
      // handing null to its constructor.
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideAppSettingsRepository());
    }
  }

  /**
   * Same adapter shape as the repository adapters, but over DispatchersProvider; this single
   * instance serves ten factories.
   */
  private static class DispatchersDelegate implements Provider<Dispatchers> {
    private final DispatchersProvider dispatchersProvider;

    DispatchersDelegate(DispatchersProvider dispatchersProvider) {
      this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public Dispatchers get() {
      // No caching here: every interactor built asks provideDispatchers() anew, so whether they
      // share one Dispatchers object depends on the dependency.
      return Preconditions.checkNotNullFromComponent(dispatchersProvider.provideDispatchers());
    }
  }

  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final RepositoriesProvider repositoriesProvider;

    AuthRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideAuthRepository());
    }
  }

  private static class OnboardingRepositoryProvider implements Provider<OnboardingRepository> {
    private final RepositoriesProvider repositoriesProvider;

    OnboardingRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public OnboardingRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideOnboardingRepository());
    }
  }

  private static class CatalogRepositoryProvider implements Provider<CatalogRepository> {
    private final RepositoriesProvider repositoriesProvider;

    CatalogRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public CatalogRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideCatalogRepository());
    }
  }

  /**
   * The programs and participation adapters are both read only by the programs factory.
   */
  private static class ProgramsRepositoryProvider implements Provider<ProgramsRepository> {
    private final RepositoriesProvider repositoriesProvider;

    ProgramsRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ProgramsRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideProgramsRepository());
    }
  }

  private static class ProgramParticipationRepositoryProvider implements Provider<ProgramParticipationRepository> {
    private final RepositoriesProvider repositoriesProvider;

    ProgramParticipationRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ProgramParticipationRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideProgramParticipationRepository());
    }
  }

  /**
   * The only adapter over PersistenceProvider.
   */
  private static class PreferencesManagerProvider implements Provider<PreferencesManager> {
    private final PersistenceProvider persistenceProvider;

    PreferencesManagerProvider(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = persistenceProvider;
    }

    @Override
    public PreferencesManager get() {
      // A null from providePreferencesManager throws here on the first programs interactor
      // request.
      return Preconditions.checkNotNullFromComponent(persistenceProvider.providePreferencesManager());
    }
  }

  private static class DailyHealthStatusRepositoryProvider implements Provider<DailyHealthStatusRepository> {
    private final RepositoriesProvider repositoriesProvider;

    DailyHealthStatusRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public DailyHealthStatusRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideDailyHealthStatusRepository());
    }
  }

  private static class LocationsRepositoryProvider implements Provider<LocationsRepository> {
    private final RepositoriesProvider repositoriesProvider;

    LocationsRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public LocationsRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideLocationsRepository());
    }
  }

  private static class ClientRepositoryProvider implements Provider<ClientRepository> {
    private final RepositoriesProvider repositoriesProvider;

    ClientRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ClientRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideClientRepository());
    }
  }

  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final RepositoriesProvider repositoriesProvider;

    NotificationRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideNotificationRepository());
    }
  }

  private static class ChronicDiseasesRepositoryProvider implements Provider<ChronicDiseasesRepository> {
    private final RepositoriesProvider repositoriesProvider;

    ChronicDiseasesRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ChronicDiseasesRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideChronicDiseasesRepository());
    }
  }

  private static class ProfileRepositoryProvider implements Provider<ProfileRepository> {
    private final RepositoriesProvider repositoriesProvider;

    ProfileRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideProfileRepository());
    }
  }

  private static class QuestionFormRepositoryProvider implements Provider<QuestionFormRepository> {
    private final RepositoriesProvider repositoriesProvider;

    QuestionFormRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public QuestionFormRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideQuestionFormRepository());
    }
  }

  /**
   * Named after the tags method it calls, while its type parameter is ClientTagsRepository.
   */
  private static class TagsRepositoryProvider implements Provider<ClientTagsRepository> {
    private final RepositoriesProvider repositoriesProvider;

    TagsRepositoryProvider(RepositoriesProvider repositoriesProvider) {
      this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ClientTagsRepository get() {
      return Preconditions.checkNotNullFromComponent(repositoriesProvider.provideTagsRepository());
    }
  }

  /**
   * Collects the three dependencies. The setters may be called in any order and more than once;
   * the last value set wins.
   */
  public static final class Builder {
    /**
     * All three fields start null and stay null until their setter runs, and build() relies on
     * that null to detect a missing dependency.
     */
    private RepositoriesProvider repositoriesProvider;

    private PersistenceProvider persistenceProvider;

    private DispatchersProvider dispatchersProvider;

    private Builder() {
    }

    public Builder repositoriesProvider(RepositoriesProvider repositoriesProvider) {
      // Rejects null at once with NullPointerException, so a field is either unset or non-null.
      this.repositoriesProvider = Preconditions.checkNotNull(repositoriesProvider);
      return this;
    }

    public Builder persistenceProvider(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = Preconditions.checkNotNull(persistenceProvider);
      return this;
    }

    public Builder dispatchersProvider(DispatchersProvider dispatchersProvider) {
      this.dispatchersProvider = Preconditions.checkNotNull(dispatchersProvider);
      return this;
    }

    /**
     * Each call builds a separate component with its own caches, even when built from the same
     * Builder.
     */
    public InteractorsComponent build() {
      // Throws IllegalStateException naming the first missing dependency type, checked in the
      // order repositories, persistence, dispatchers. For example, with only repositories set, the
      // error names PersistenceProvider.
      Preconditions.checkBuilderRequirement(repositoriesProvider, RepositoriesProvider.class);
      Preconditions.checkBuilderRequirement(persistenceProvider, PersistenceProvider.class);
      Preconditions.checkBuilderRequirement(dispatchersProvider, DispatchersProvider.class);
      return new DaggerInteractorsComponent(repositoriesProvider, persistenceProvider, dispatchersProvider);
    }
  }
}
