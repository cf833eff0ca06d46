/*
 * Supplies DailyHealthStatusService by calling ServicesModule.provideDailyHealthStatusService with
 * the Retrofit from retrofitProvider. Retrofit is requested in get() rather than in the
 * constructor, so creating this factory through create does not ask for Retrofit; each get() does,
 * and asks the module again.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.DailyHealthStatusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideDailyHealthStatusServiceFactory implements Factory<DailyHealthStatusService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideDailyHealthStatusServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DailyHealthStatusService get() {
    return provideDailyHealthStatusService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideDailyHealthStatusServiceFactory create(
      ServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideDailyHealthStatusServiceFactory(module, retrofitProvider);
  }

  public static DailyHealthStatusService provideDailyHealthStatusService(ServicesModule instance,
      Retrofit retrofit) {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDailyHealthStatusService(retrofit));
  }
}
