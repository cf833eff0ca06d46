/*
 * Supplies PageProfileFeatureApiImpl instances through Dagger's Factory interface. Both get and
 * newInstance build a new object on each call, while create returns one shared factory that
 * InstanceHolder creates lazily.
 */
package com.bramenia.page_profile_impl;

import dagger.internal.Factory;

public final class PageProfileFeatureApiImpl_Factory implements Factory<PageProfileFeatureApiImpl> {
  @Override
  public PageProfileFeatureApiImpl get() {
    return newInstance();
  }

  public static PageProfileFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageProfileFeatureApiImpl newInstance() {
    return new PageProfileFeatureApiImpl();
  }

  private static final class InstanceHolder {
    private static final PageProfileFeatureApiImpl_Factory INSTANCE = new PageProfileFeatureApiImpl_Factory();
  }
}
