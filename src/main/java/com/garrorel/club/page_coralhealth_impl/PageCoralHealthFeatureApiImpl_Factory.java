/*
 * Supplies PageCoralHealthFeatureApiImpl objects that need no dependencies. get builds a new one
 * on every call, while create always returns the one shared factory held by InstanceHolder.
 */
package com.garrorel.club.page_coralhealth_impl;

import dagger.internal.Factory;

public final class PageCoralHealthFeatureApiImpl_Factory implements Factory<PageCoralHealthFeatureApiImpl> {
  @Override
  public PageCoralHealthFeatureApiImpl get() {
    return newInstance();
  }

  public static PageCoralHealthFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageCoralHealthFeatureApiImpl newInstance() {
    return new PageCoralHealthFeatureApiImpl();
  }

  /**
   * This holder class is initialised on the first call to create. JVM class initialisation runs
   * only once, so every thread sees the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PageCoralHealthFeatureApiImpl_Factory INSTANCE = new PageCoralHealthFeatureApiImpl_Factory();
  }
}
