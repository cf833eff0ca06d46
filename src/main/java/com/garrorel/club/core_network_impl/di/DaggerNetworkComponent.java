/*
 * Wires the app's networking graph from four outside dependencies: configuration, Gson, an Android
 * Context and a PreferencesManager. The Builder collects those plus two optional modules, and
 * build() checks them and calls the constructor, which runs initialize once to link every
 * provider. Context feeds the cache, preferences feed the two interceptors, and those feed the
 * OkHttp client factory. The client, configuration and Gson then feed one memoized Retrofit
 * provider. Twelve memoized service providers all draw on that Retrofit provider, and the public
 * accessors only call get() on them, so each service factory runs at most once per component, on
 * first request.
 */
package com.garrorel.club.core_network_impl.di;

import android.content.Context;

import com.garrorel.club.core_di.ContextProvider;
import com.garrorel.club.core_di.ConvertersProvider;
import com.garrorel.club.core_di.PersistenceProvider;
import com.garrorel.club.core_di.configuration.Configuration;
import com.garrorel.club.core_di.configuration.ConfigurationProvider;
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
import com.garrorel.club.core_network_impl.AcceptLanguageInterceptor;
import com.garrorel.club.core_network_impl.AcceptLanguageInterceptor_Factory;
import com.garrorel.club.core_network_impl.AuthInterceptor;
import com.garrorel.club.core_network_impl.AuthInterceptor_Factory;
import com.garrorel.club.core_network_impl.di.modules.RetrofitModule;
import com.garrorel.club.core_network_impl.di.modules.RetrofitModule_HttpCacheFactory;
import com.garrorel.club.core_network_impl.di.modules.RetrofitModule_ProvideHttpRequestsDispatcherFactory;
import com.garrorel.club.core_network_impl.di.modules.RetrofitModule_ProvideLoggingInterceptorFactory;
import com.garrorel.club.core_network_impl.di.modules.RetrofitModule_ProvideOkHttpClientFactory;
import com.garrorel.club.core_network_impl.di.modules.RetrofitModule_ProvideRetrofitFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideAuthServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideCatalogServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideChronicDiseasesServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideClientServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideDailyHealthStatusServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideLocationsServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideNotificationServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideParticipationServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideProfileServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideProgramsServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideTagsServiceFactory;
import com.garrorel.club.core_network_impl.di.modules.ServicesModule_ProvideUserProgramsServiceFactory;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Reads configuration lazily through the outside ConfigurationProvider; in this class only the
   * Retrofit factory receives it.
   */
  private Provider<Configuration> provideConfigurationProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * The cache, dispatcher, logging, interceptor and client providers are plain factories, not
   * wrapped in DoubleCheck, so none of them holds an instance. In this class each is handed only
   * to the next factory in the chain, which ends at the memoized Retrofit provider.
   */
  private Provider<Cache> httpCacheProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Dispatcher> provideHttpRequestsDispatcherProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  /**
   * Shared by both interceptor factories, so each interceptor they build triggers its own request
   * to the persistence dependency.
   */
  private Provider<PreferencesManager> providePreferencesManagerProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<AcceptLanguageInterceptor> acceptLanguageInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Memoized with DoubleCheck, so the Retrofit factory runs at most once per component and every
   * service factory sees this same provider.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Each service provider is memoized separately; a service is built on its first accessor call,
   * not when the component is built.
   */
  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<CatalogService> provideCatalogServiceProvider;

  private Provider<ProgramsService> provideProgramsServiceProvider;

  private Provider<UserProgramsService> provideUserProgramsServiceProvider;

  private Provider<LocationsService> provideLocationsServiceProvider;

  private Provider<ParticipationService> provideParticipationServiceProvider;

  private Provider<DailyHealthStatusService> provideDailyHealthStatusServiceProvider;

  private Provider<ClientService> provideClientServiceProvider;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private Provider<ChronicDiseasesService> provideChronicDiseasesServiceProvider;

  private Provider<ProfileService> provideProfileServiceProvider;

  private Provider<ClientTagsService> provideTagsServiceProvider;

  /**
   * Private so that components come only from Builder.build(), which has already filled in missing
   * modules and rejected missing dependencies.
   */
  private DaggerNetworkComponent(RetrofitModule retrofitModuleParam,
      ServicesModule servicesModuleParam, ConvertersProvider convertersProviderParam,
      ContextProvider contextProviderParam, ConfigurationProvider configurationProviderParam,
      PersistenceProvider persistenceProviderParam) {

    // Runs once, so every provider field is set before any accessor can be called.
    initialize(retrofitModuleParam, servicesModuleParam, convertersProviderParam, contextProviderParam, configurationProviderParam, persistenceProviderParam);

  }

  /**
   * Starts a fresh builder; each build() on it yields a separate component with its own memoized
   * providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Each factory or wrapper captures the field value at the
   * moment it is created, so a provider used as an argument must already be assigned; otherwise
   * the factory would hold null and fail on its first get(). The wrapper constructors and
   * DoubleCheck.provider calls shown here only store providers and do not call them.
   */
  private void initialize(final RetrofitModule retrofitModuleParam, final ServicesModule servicesModuleParam, final ConvertersProvider convertersProviderParam, final ContextProvider contextProviderParam, final ConfigurationProvider configurationProviderParam, final PersistenceProvider persistenceProviderParam) {
    // None of these four wrappers calls its dependency yet; that happens only when some downstream
    // get() runs.
    this.provideConfigurationProvider = new ConfigurationValueProvider(configurationProviderParam);
    this.provideGsonProvider = new GsonProvider(convertersProviderParam);
    this.provideContextProvider = new ContextValueProvider(contextProviderParam);
    // The cache needs the Context, so the context wrapper is assigned before it.
    this.httpCacheProvider = RetrofitModule_HttpCacheFactory.create(retrofitModuleParam, provideContextProvider);
    // The dispatcher and logging factories need only the module.
    this.provideHttpRequestsDispatcherProvider = RetrofitModule_ProvideHttpRequestsDispatcherFactory.create(retrofitModuleParam);
    this.provideLoggingInterceptorProvider = RetrofitModule_ProvideLoggingInterceptorFactory.create(retrofitModuleParam);
    this.providePreferencesManagerProvider = new PreferencesManagerProvider(persistenceProviderParam);
    // Both interceptors get the same preferences provider, so this assignment must come after the
    // preferences wrapper is assigned.
    this.authInterceptorProvider = AuthInterceptor_Factory.create(providePreferencesManagerProvider);
    this.acceptLanguageInterceptorProvider = AcceptLanguageInterceptor_Factory.create(providePreferencesManagerProvider);
    // Takes six providers, all assigned above; the Context provider reaches the client factory
    // directly as well as through the cache.
    this.provideOkHttpClientProvider = RetrofitModule_ProvideOkHttpClientFactory.create(retrofitModuleParam, httpCacheProvider, provideHttpRequestsDispatcherProvider, provideContextProvider, provideLoggingInterceptorProvider, authInterceptorProvider, acceptLanguageInterceptorProvider);
    // Wrapping here makes Retrofit a single instance per component, even though the client
    // providers beneath it are unmemoized.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, provideConfigurationProvider, provideGsonProvider, provideOkHttpClientProvider));
    // Every service factory receives the memoized Retrofit provider, so any Retrofit a service
    // factory obtains is the one instance DoubleCheck keeps.
    this.provideAuthServiceProvider = DoubleCheck.provider(ServicesModule_ProvideAuthServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideCatalogServiceProvider = DoubleCheck.provider(ServicesModule_ProvideCatalogServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideProgramsServiceProvider = DoubleCheck.provider(ServicesModule_ProvideProgramsServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideUserProgramsServiceProvider = DoubleCheck.provider(ServicesModule_ProvideUserProgramsServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideLocationsServiceProvider = DoubleCheck.provider(ServicesModule_ProvideLocationsServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideParticipationServiceProvider = DoubleCheck.provider(ServicesModule_ProvideParticipationServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideDailyHealthStatusServiceProvider = DoubleCheck.provider(ServicesModule_ProvideDailyHealthStatusServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideClientServiceProvider = DoubleCheck.provider(ServicesModule_ProvideClientServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideNotificationServiceProvider = DoubleCheck.provider(ServicesModule_ProvideNotificationServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideChronicDiseasesServiceProvider = DoubleCheck.provider(ServicesModule_ProvideChronicDiseasesServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(ServicesModule_ProvideProfileServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
    this.provideTagsServiceProvider = DoubleCheck.provider(ServicesModule_ProvideTagsServiceFactory.create(servicesModuleParam, provideRetrofitProvider));
  }

  /**
   * Each accessor only calls get() on a memoized provider, so repeated calls on one component
   * return the same service object, while separate components keep separate caches.
   */
  @Override
  public AuthService provideAuthService() {
    return provideAuthServiceProvider.get();
  }

  @Override
  public CatalogService provideCatalogService() {
    return provideCatalogServiceProvider.get();
  }

  @Override
  public ProgramsService provideProgramsService() {
    return provideProgramsServiceProvider.get();
  }

  @Override
  public UserProgramsService provideUserProgramsService() {
    return provideUserProgramsServiceProvider.get();
  }

  @Override
  public LocationsService provideLocationsService() {
    return provideLocationsServiceProvider.get();
  }

  @Override
  public ParticipationService provideParticipationService() {
    return provideParticipationServiceProvider.get();
  }

  @Override
  public DailyHealthStatusService provideDailyHealthStatusService() {
    return provideDailyHealthStatusServiceProvider.get();
  }

  @Override
  public ClientService provideClientService() {
    return provideClientServiceProvider.get();
  }

  @Override
  public NotificationService provideNotificationService() {
    return provideNotificationServiceProvider.get();
  }

  @Override
  public ChronicDiseasesService provideChronicDiseasesService() {
    return provideChronicDiseasesServiceProvider.get();
  }

  @Override
  public ProfileService provideProfileService() {
    return provideProfileServiceProvider.get();
  }

  @Override
  public ClientTagsService provideTagsService() {
    return provideTagsServiceProvider.get();
  }

  /**
   * Collects the two modules and four dependencies. Setters reject null with NullPointerException
   * and return this for chaining, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private RetrofitModule retrofitModule;

    private ServicesModule servicesModule;

    private ConvertersProvider convertersProvider;

    private ContextProvider contextProvider;

    private ConfigurationProvider configurationProvider;

    private PersistenceProvider persistenceProvider;

    /**
     * Reachable only through DaggerNetworkComponent.builder().
     */
    private Builder() {
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder convertersProvider(ConvertersProvider convertersProvider) {
      this.convertersProvider = Preconditions.checkNotNull(convertersProvider);
      return this;
    }

    public Builder contextProvider(ContextProvider contextProvider) {
      this.contextProvider = Preconditions.checkNotNull(contextProvider);
      return this;
    }

    public Builder configurationProvider(ConfigurationProvider configurationProvider) {
      this.configurationProvider = Preconditions.checkNotNull(configurationProvider);
      return this;
    }

    public Builder persistenceProvider(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = Preconditions.checkNotNull(persistenceProvider);
      return this;
    }

    /**
     * Modules are optional and fall back to fresh instances, but the four dependencies are
     * mandatory. checkBuilderRequirement throws IllegalStateException naming the first missing
     * class, checked in the order converters, context, configuration, persistence. For example, a
     * builder given only context, configuration and persistence fails on ConvertersProvider.
     */
    public NetworkComponent build() {
      // The default is written back into the builder, so a second build() reuses the same module
      // objects.
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      Preconditions.checkBuilderRequirement(convertersProvider, ConvertersProvider.class);
      Preconditions.checkBuilderRequirement(contextProvider, ContextProvider.class);
      Preconditions.checkBuilderRequirement(configurationProvider, ConfigurationProvider.class);
      Preconditions.checkBuilderRequirement(persistenceProvider, PersistenceProvider.class);
      return new DaggerNetworkComponent(retrofitModule, servicesModule, convertersProvider, contextProvider, configurationProvider, persistenceProvider);
    }
  }

  /**
   * Adapts the ConfigurationProvider dependency to a Provider. get() calls provideConfiguration()
   * every time without caching and throws NullPointerException if it returns null.
   */
  private static class ConfigurationValueProvider implements Provider<Configuration> {
    private final ConfigurationProvider configurationProvider;

    ConfigurationValueProvider(ConfigurationProvider configurationProvider) {
      this.configurationProvider = configurationProvider;
    }

    @Override
    public Configuration get() {
      return Preconditions.checkNotNullFromComponent(configurationProvider.provideConfiguration());
    }
  }

  /**
   * Gson adapter with the same shape: no caching, and a null from provideGson() throws
   * NullPointerException.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ConvertersProvider convertersProvider;

    GsonProvider(ConvertersProvider convertersProvider) {
      this.convertersProvider = convertersProvider;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(convertersProvider.provideGson());
    }
  }

  /**
   * Context adapter; it is handed to both the cache and the OkHttp client factories, so each of
   * them may call provideContext() separately.
   */
  private static class ContextValueProvider implements Provider<Context> {
    private final ContextProvider contextProvider;

    ContextValueProvider(ContextProvider contextProvider) {
      this.contextProvider = contextProvider;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(contextProvider.provideContext());
    }
  }

  /**
   * Preferences adapter. Both interceptor factories call get() on it once per interceptor built,
   * so each new interceptor triggers its own providePreferencesManager() call.
   */
  private static class PreferencesManagerProvider implements Provider<PreferencesManager> {
    private final PersistenceProvider persistenceProvider;

    PreferencesManagerProvider(PersistenceProvider persistenceProvider) {
      this.persistenceProvider = persistenceProvider;
    }

    @Override
    public PreferencesManager get() {
      return Preconditions.checkNotNullFromComponent(persistenceProvider.providePreferencesManager());
    }
  }
}
