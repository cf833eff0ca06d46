/*
 * Creates ParticipationService for the graph from a Retrofit, delegating to
 * ServicesModule.provideParticipationService. Construction only stores the module and
 * retrofitProvider; the Retrofit lookup and the module call both happen inside get(), once per
 * call, with nothing retained.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_network.ParticipationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideParticipationServiceFactory implements Factory<ParticipationService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideParticipationServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ParticipationService get() {
    return provideParticipationService(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideParticipationServiceFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideParticipationServiceFactory(module, retrofitProvider);
  }

  public static ParticipationService provideParticipationService(ServicesModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module hands back null, so ParticipationService
    // references obtained here are non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideParticipationService(retrofit));
  }
}
