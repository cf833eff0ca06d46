/*
 * Creates MainFeatureApiImpl objects that need no dependencies. get builds a new object on each
 * call, while create always returns one shared factory.
 */
package com.garrorel.club.main_impl;

import dagger.internal.Factory;

public final class MainFeatureApiImpl_Factory implements Factory<MainFeatureApiImpl> {
  @Override
  public MainFeatureApiImpl get() {
    return newInstance();
  }

  public static MainFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainFeatureApiImpl newInstance() {
    return new MainFeatureApiImpl();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the shared factory
   * is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final MainFeatureApiImpl_Factory INSTANCE = new MainFeatureApiImpl_Factory();
  }
}
