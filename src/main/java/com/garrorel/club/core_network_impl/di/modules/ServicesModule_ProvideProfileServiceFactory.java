/*
 * Wires ProfileService into injection by passing the Retrofit from retrofitProvider to
 * ServicesModule.provideProfileService. No service is stored, so each get() performs the lookup
 * and the module call again.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.ProfileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideProfileServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileService get() {
    // Delegates to the static helper so the null check applies on this path as well as to direct
    // static callers.
    return provideProfileService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideProfileServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideProfileServiceFactory(module, retrofitProvider);
  }

  public static ProfileService provideProfileService(ServicesModule instance, Retrofit retrofit) {
    // A null ProfileService raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService(retrofit));
  }
}
