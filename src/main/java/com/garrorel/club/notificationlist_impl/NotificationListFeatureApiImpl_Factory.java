/*
 * Supplies NotificationListFeatureApiImpl objects through Dagger's Factory interface. create()
 * returns one shared factory, while get() and newInstance() build a new instance with no arguments
 * on every call.
 */
package com.garrorel.club.notificationlist_impl;

import dagger.internal.Factory;

public final class NotificationListFeatureApiImpl_Factory implements Factory<NotificationListFeatureApiImpl> {
  @Override
  public NotificationListFeatureApiImpl get() {
    return newInstance();
  }

  public static NotificationListFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationListFeatureApiImpl newInstance() {
    return new NotificationListFeatureApiImpl();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final NotificationListFeatureApiImpl_Factory INSTANCE = new NotificationListFeatureApiImpl_Factory();
  }
}
