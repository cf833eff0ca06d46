/*
 * Produces UserProgramsService by calling ServicesModule.provideUserProgramsService with the
 * Retrofit that retrofitProvider returns at the moment get() runs. The factory holds the module
 * and provider only and keeps no service, so each request repeats both the lookup and the module
 * call.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.UserProgramsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideUserProgramsServiceFactory implements Factory<UserProgramsService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideUserProgramsServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserProgramsService get() {
    return provideUserProgramsService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideUserProgramsServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideUserProgramsServiceFactory(module, retrofitProvider);
  }

  public static UserProgramsService provideUserProgramsService(ServicesModule instance,
      Retrofit retrofit) {
    // Rejects a null UserProgramsService from the module with a NullPointerException before it is
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProgramsService(retrofit));
  }
}
