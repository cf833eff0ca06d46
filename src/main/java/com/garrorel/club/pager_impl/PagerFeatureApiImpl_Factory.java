/*
 * Supplies PagerFeatureApiImpl objects, which need no dependencies. create returns one shared
 * factory held in a nested holder class. Java initializes that holder only on first access, so the
 * factory is built lazily and once. get builds a fresh PagerFeatureApiImpl on each call.
 */
package com.garrorel.club.pager_impl;

import dagger.internal.Factory;

public final class PagerFeatureApiImpl_Factory implements Factory<PagerFeatureApiImpl> {
  @Override
  public PagerFeatureApiImpl get() {
    return newInstance();
  }

  public static PagerFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PagerFeatureApiImpl newInstance() {
    return new PagerFeatureApiImpl();
  }

  private static final class InstanceHolder {
    private static final PagerFeatureApiImpl_Factory INSTANCE = new PagerFeatureApiImpl_Factory();
  }
}
