/*
 * Supplies ChooseLanguageFeatureApiImpl objects through Dagger's Factory interface, and every get
 * call goes through newInstance to build a new object with no arguments.
 */
package com.garrorel.cub.choose_language_impl;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseLanguageFeatureApiImpl_Factory implements Factory<ChooseLanguageFeatureApiImpl> {
  @Override
  public ChooseLanguageFeatureApiImpl get() {
    return newInstance();
  }

  public static ChooseLanguageFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChooseLanguageFeatureApiImpl newInstance() {
    return new ChooseLanguageFeatureApiImpl();
  }

  // The holder class is loaded only on the first create call, so the single shared factory is
  // built lazily by the JVM's class initialization.
  private static final class InstanceHolder {
    private static final ChooseLanguageFeatureApiImpl_Factory INSTANCE = new ChooseLanguageFeatureApiImpl_Factory();
  }
}
