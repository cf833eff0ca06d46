/*
 * Wraps RetrofitModule.provideLoggingInterceptor as a Dagger Factory so the HttpLoggingInterceptor
 * can be injected, for example into provideOkHttpClient; get() holds no state beyond the module
 * and calls it every time.
 */
package com.garrorel.club.core_network_impl.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideLoggingInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static RetrofitModule_ProvideLoggingInterceptorFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(RetrofitModule instance) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // interceptor from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
