/*
 * Makes ClientService injectable by forwarding a Retrofit, pulled from retrofitProvider at each
 * get(), to ServicesModule.provideClientService. Any reuse of the service depends on the module or
 * on scoping outside this class, since nothing here stores the returned object.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.ClientService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideClientServiceFactory implements Factory<ClientService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideClientServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientService get() {
    return provideClientService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideClientServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideClientServiceFactory(module, retrofitProvider);
  }

  public static ClientService provideClientService(ServicesModule instance, Retrofit retrofit) {
    // Stops a null ClientService with a NullPointerException before it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideClientService(retrofit));
  }
}
