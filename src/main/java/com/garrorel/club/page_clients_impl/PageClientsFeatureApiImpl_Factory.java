/*
 * Supplies PageClientsFeatureApiImpl objects, which need no dependencies. get builds a new one on
 * every call, while create always returns one shared factory held in a nested class.
 */
package com.garrorel.club.page_clients_impl;

import dagger.internal.Factory;

public final class PageClientsFeatureApiImpl_Factory implements Factory<PageClientsFeatureApiImpl> {
  @Override
  public PageClientsFeatureApiImpl get() {
    return newInstance();
  }

  public static PageClientsFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageClientsFeatureApiImpl newInstance() {
    return new PageClientsFeatureApiImpl();
  }

  /**
   * The holder class is initialized by the JVM on first access from create, so INSTANCE is built
   * once and lazily, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PageClientsFeatureApiImpl_Factory INSTANCE = new PageClientsFeatureApiImpl_Factory();
  }
}
