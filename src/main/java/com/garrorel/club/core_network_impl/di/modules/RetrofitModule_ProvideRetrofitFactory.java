/*
 * Produces the Retrofit instance from a Configuration, a Gson and an OkHttpClient, each fetched
 * from its provider and handed to RetrofitModule.provideRetrofit. Nothing is kept between calls:
 * each get() resolves the three providers again and asks the module for a fresh result, with a
 * null result rejected by a NullPointerException.
 */
package com.garrorel.club.core_network_impl.di.modules;

import com.garrorel.club.core_di.configuration.Configuration;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<Configuration> configurationProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the OkHttpClient provider runs last and a failure
    // building the client surfaces only after Configuration and Gson have been obtained.
    return provideRetrofit(module, configurationProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<Configuration> configurationProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, configurationProvider, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance, Configuration configuration,
      Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(configuration, gson, okHttpClient));
  }
}
