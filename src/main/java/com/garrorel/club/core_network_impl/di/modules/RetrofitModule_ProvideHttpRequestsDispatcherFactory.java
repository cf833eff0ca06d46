/*
 * Exposes RetrofitModule.provideHttpRequestsDispatcher as a Dagger Factory of the OkHttp
 * Dispatcher; it needs only the module, and each get() calls the module method again rather than
 * reusing an earlier Dispatcher.
 */
package com.garrorel.club.core_network_impl.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dispatcher;

public final class RetrofitModule_ProvideHttpRequestsDispatcherFactory implements Factory<Dispatcher> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideHttpRequestsDispatcherFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Dispatcher get() {
    return provideHttpRequestsDispatcher(module);
  }

  public static RetrofitModule_ProvideHttpRequestsDispatcherFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideHttpRequestsDispatcherFactory(module);
  }

  public static Dispatcher provideHttpRequestsDispatcher(RetrofitModule instance) {
    // Rejects a null Dispatcher with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpRequestsDispatcher());
  }
}
