/*
 * Supplies ProgramsService by handing a Retrofit, taken from retrofitProvider on each get(), to
 * ServicesModule.provideProgramsService. Only the module and the provider are held; any sharing of
 * the service comes from outside this class.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.ProgramsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideProgramsServiceFactory implements Factory<ProgramsService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideProgramsServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramsService get() {
    // Retrofit is fetched per call, so the provider decides whether the same instance comes back
    // each time.
    return provideProgramsService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideProgramsServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideProgramsServiceFactory(module, retrofitProvider);
  }

  public static ProgramsService provideProgramsService(ServicesModule instance, Retrofit retrofit) {
    // A null from provideProgramsService is turned into a NullPointerException rather than
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramsService(retrofit));
  }
}
