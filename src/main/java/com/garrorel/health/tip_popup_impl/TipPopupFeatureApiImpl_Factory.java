/*
 * Supplies TipPopupFeatureApiImpl instances through Dagger's Factory interface. Both get and
 * newInstance build a new object on each call, while create returns one factory that
 * InstanceHolder creates lazily.
 */
package com.garrorel.health.tip_popup_impl;

import dagger.internal.Factory;

public final class TipPopupFeatureApiImpl_Factory implements Factory<TipPopupFeatureApiImpl> {
  @Override
  public TipPopupFeatureApiImpl get() {
    return newInstance();
  }

  public static TipPopupFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TipPopupFeatureApiImpl newInstance() {
    return new TipPopupFeatureApiImpl();
  }

  private static final class InstanceHolder {
    private static final TipPopupFeatureApiImpl_Factory INSTANCE = new TipPopupFeatureApiImpl_Factory();
  }
}
