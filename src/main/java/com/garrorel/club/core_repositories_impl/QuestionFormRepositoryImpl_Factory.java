/*
 * Supplies QuestionFormRepositoryImpl by reading a PreferencesManager from its provider inside get
 * and handing it to newInstance, which calls the constructor.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionFormRepositoryImpl_Factory implements Factory<QuestionFormRepositoryImpl> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public QuestionFormRepositoryImpl_Factory(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public QuestionFormRepositoryImpl get() {
    // A fresh repository is returned on every call, and it shares the manager only if the provider
    // returns the same one.
    return newInstance(preferencesManagerProvider.get());
  }

  public static QuestionFormRepositoryImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new QuestionFormRepositoryImpl_Factory(preferencesManagerProvider);
  }

  public static QuestionFormRepositoryImpl newInstance(PreferencesManager preferencesManager) {
    return new QuestionFormRepositoryImpl(preferencesManager);
  }
}
