/*
 * Turns the Retrofit instance into an AuthService via ServicesModule.provideAuthService, taking
 * Retrofit from its provider on each get(). No state besides the module and provider is held, and
 * a null service from the module is rejected by a NullPointerException in provideAuthService.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideAuthServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // Fetching Retrofit here, not in the constructor, defers its construction until an AuthService
    // is requested.
    return provideAuthService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideAuthServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  public static AuthService provideAuthService(ServicesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(retrofit));
  }
}
