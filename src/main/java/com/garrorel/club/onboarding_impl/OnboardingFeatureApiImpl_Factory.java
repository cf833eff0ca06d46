/*
 * Supplies OnboardingFeatureApiImpl objects through Dagger's Factory interface. create() hands out
 * one shared factory, and get() and newInstance() build a new instance on each call.
 */
package com.garrorel.club.onboarding_impl;

import dagger.internal.Factory;

public final class OnboardingFeatureApiImpl_Factory implements Factory<OnboardingFeatureApiImpl> {
  @Override
  public OnboardingFeatureApiImpl get() {
    return newInstance();
  }

  public static OnboardingFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingFeatureApiImpl newInstance() {
    return new OnboardingFeatureApiImpl();
  }

  /**
   * The holder class is initialized on first use of INSTANCE, so the factory is created lazily and
   * once.
   */
  private static final class InstanceHolder {
    private static final OnboardingFeatureApiImpl_Factory INSTANCE = new OnboardingFeatureApiImpl_Factory();
  }
}
