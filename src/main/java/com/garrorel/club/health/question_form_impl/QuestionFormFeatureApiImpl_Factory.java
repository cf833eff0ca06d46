/*
 * Supplies QuestionFormFeatureApiImpl objects that need no dependencies. Every get call makes a
 * new one, while create returns one shared factory held in a nested class, which is built only
 * when create first touches it.
 */
package com.garrorel.club.health.question_form_impl;

import dagger.internal.Factory;

public final class QuestionFormFeatureApiImpl_Factory implements Factory<QuestionFormFeatureApiImpl> {
  @Override
  public QuestionFormFeatureApiImpl get() {
    return newInstance();
  }

  public static QuestionFormFeatureApiImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuestionFormFeatureApiImpl newInstance() {
    return new QuestionFormFeatureApiImpl();
  }

  private static final class InstanceHolder {
    private static final QuestionFormFeatureApiImpl_Factory INSTANCE = new QuestionFormFeatureApiImpl_Factory();
  }
}
