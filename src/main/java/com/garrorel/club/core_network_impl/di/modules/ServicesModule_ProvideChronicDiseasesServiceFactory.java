/*
 * Builds a ChronicDiseasesService for injection by handing the Retrofit from retrofitProvider to
 * ServicesModule.provideChronicDiseasesService. The factory only forwards: it stores the module
 * and provider, resolves Retrofit on every get(), and keeps no service between calls.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.ChronicDiseasesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideChronicDiseasesServiceFactory implements Factory<ChronicDiseasesService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideChronicDiseasesServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChronicDiseasesService get() {
    return provideChronicDiseasesService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideChronicDiseasesServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideChronicDiseasesServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry that applies the same null check without a factory instance; a null return from
   * the module throws NullPointerException.
   */
  public static ChronicDiseasesService provideChronicDiseasesService(ServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideChronicDiseasesService(retrofit));
  }
}
