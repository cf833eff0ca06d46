/*
 * Hands the Dagger graph an OkHttp Cache built by RetrofitModule.httpCache from a Context taken
 * from its provider; nothing is stored, so each get() asks the module again.
 */
package com.garrorel.club.core_network_impl.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RetrofitModule_HttpCacheFactory implements Factory<Cache> {
  private final RetrofitModule module;

  private final Provider<Context> contextProvider;

  public RetrofitModule_HttpCacheFactory(RetrofitModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return httpCache(module, contextProvider.get());
  }

  public static RetrofitModule_HttpCacheFactory create(RetrofitModule module,
      Provider<Context> contextProvider) {
    return new RetrofitModule_HttpCacheFactory(module, contextProvider);
  }

  public static Cache httpCache(RetrofitModule instance, Context context) {
    // A null from the module method fails here with a NullPointerException instead of flowing on
    // to provideOkHttpClient as its cache.
    return Preconditions.checkNotNullFromProvides(instance.httpCache(context));
  }
}
