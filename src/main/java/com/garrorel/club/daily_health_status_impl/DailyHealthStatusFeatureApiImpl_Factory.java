/*
 * Supplies DailyHealthStatusFeatureApiImpl objects through Dagger's Factory interface. Each get
 * builds a new object, while create always returns the same factory.
 */
package com.garrorel.club.daily_health_status_impl;

import dagger.internal.Factory;

public final class DailyHealthStatusFeatureApiImpl_Factory implements Factory<DailyHealthStatusFeatureApiImpl> {
  @Override
  public DailyHealthStatusFeatureApiImpl get() {
    return newInstance();
  }

  public static DailyHealthStatusFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyHealthStatusFeatureApiImpl newInstance() {
    return new DailyHealthStatusFeatureApiImpl();
  }

  /**
   * The JVM initializes this holder class only when create first reads INSTANCE, so the shared
   * factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final DailyHealthStatusFeatureApiImpl_Factory INSTANCE = new DailyHealthStatusFeatureApiImpl_Factory();
  }
}
