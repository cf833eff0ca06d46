/*
 * Provides NotificationService: get() obtains Retrofit from retrofitProvider and runs
 * ServicesModule.provideNotificationService through the static helper, which also refuses a null
 * result. Because no value is cached, every get() costs a module call and a Retrofit lookup.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideNotificationServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // Retrofit is resolved here, per call, so any failure building it is raised when a
    // NotificationService is requested.
    return provideNotificationService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideNotificationServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideNotificationServiceFactory(module, retrofitProvider);
  }

  public static NotificationService provideNotificationService(ServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(retrofit));
  }
}
