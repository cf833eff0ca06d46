/*
 * Supplies PageProgramsFeatureApiImpl objects through Dagger's Factory interface. create always
 * returns the one shared factory from InstanceHolder, while each get builds a new, unshared
 * implementation.
 */
package com.garrorel.club.page_programs_impl;

import dagger.internal.Factory;

public final class PageProgramsFeatureApiImpl_Factory implements Factory<PageProgramsFeatureApiImpl> {
  @Override
  public PageProgramsFeatureApiImpl get() {
    return newInstance();
  }

  public static PageProgramsFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageProgramsFeatureApiImpl newInstance() {
    return new PageProgramsFeatureApiImpl();
  }

  /**
   * The nested holder postpones building the shared factory until create first reads INSTANCE, and
   * JVM class initialization runs that setup once.
   */
  private static final class InstanceHolder {
    private static final PageProgramsFeatureApiImpl_Factory INSTANCE = new PageProgramsFeatureApiImpl_Factory();
  }
}
