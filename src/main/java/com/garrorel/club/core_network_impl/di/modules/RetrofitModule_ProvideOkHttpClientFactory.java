/*
 * Assembles the OkHttpClient by pulling a Cache, a Dispatcher, a Context, a logging interceptor
 * and the auth and Accept-Language interceptors from six providers and passing them to
 * RetrofitModule.provideOkHttpClient. Each get() resolves every provider at that moment and calls
 * the module again. Whether the client or its parts are shared therefore depends on how those
 * providers are scoped, not on this class. The static create and provideOkHttpClient methods offer
 * the same wiring, the first as a reusable factory and the second as a one-off call with ready
 * values.
 */
package com.garrorel.club.core_network_impl.di.modules;

import android.content.Context;

import com.garrorel.club.core_network_impl.AcceptLanguageInterceptor;
import com.garrorel.club.core_network_impl.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<AcceptLanguageInterceptor> acceptLanguageInterceptorProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(RetrofitModule module,
      Provider<Cache> cacheProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<AcceptLanguageInterceptor> acceptLanguageInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.acceptLanguageInterceptorProvider = acceptLanguageInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every provider is queried on each call, left to right from cache to Accept-Language
    // interceptor; a provider that throws aborts the build before the module method runs.
    return provideOkHttpClient(module, cacheProvider.get(), dispatcherProvider.get(), contextProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), acceptLanguageInterceptorProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(RetrofitModule module,
      Provider<Cache> cacheProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<AcceptLanguageInterceptor> acceptLanguageInterceptorProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(module, cacheProvider, dispatcherProvider, contextProvider, loggingInterceptorProvider, authInterceptorProvider, acceptLanguageInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(RetrofitModule instance, Cache cache,
      Dispatcher dispatcher, Context context, HttpLoggingInterceptor loggingInterceptor,
      AuthInterceptor authInterceptor, AcceptLanguageInterceptor acceptLanguageInterceptor) {
    // The module decides how the parts are combined; this line only forwards them and turns a null
    // client into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, dispatcher, context, loggingInterceptor, authInterceptor, acceptLanguageInterceptor));
  }
}
