/*
 * Provides ClientTagsService: get() takes Retrofit from retrofitProvider and passes it to
 * ServicesModule.provideTagsService, which returns the ClientTagsService type. Nothing is cached,
 * so every get() reaches the module again.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.ClientTagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideTagsServiceFactory implements Factory<ClientTagsService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideTagsServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientTagsService get() {
    return provideTagsService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideTagsServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideTagsServiceFactory(module, retrofitProvider);
  }

  public static ClientTagsService provideTagsService(ServicesModule instance, Retrofit retrofit) {
    // The module result must be non-null; null causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTagsService(retrofit));
  }
}
