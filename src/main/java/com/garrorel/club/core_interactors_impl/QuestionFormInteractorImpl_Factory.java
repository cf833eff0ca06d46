/*
 * Supplies QuestionFormInteractorImpl objects to Dagger from a single QuestionFormRepository
 * provider, resolved only when get() runs; newInstance() builds one directly from a repository the
 * caller already holds.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_repositories.QuestionFormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionFormInteractorImpl_Factory implements Factory<QuestionFormInteractorImpl> {
  private final Provider<QuestionFormRepository> questionFormRepositoryProvider;

  public QuestionFormInteractorImpl_Factory(
      Provider<QuestionFormRepository> questionFormRepositoryProvider) {
    this.questionFormRepositoryProvider = questionFormRepositoryProvider;
  }

  @Override
  public QuestionFormInteractorImpl get() {
    // Asks the provider on every call and constructs a new interactor each time, with no caching
    // here.
    return newInstance(questionFormRepositoryProvider.get());
  }

  public static QuestionFormInteractorImpl_Factory create(
      Provider<QuestionFormRepository> questionFormRepositoryProvider) {
    return new QuestionFormInteractorImpl_Factory(questionFormRepositoryProvider);
  }

  public static QuestionFormInteractorImpl newInstance(
      QuestionFormRepository questionFormRepository) {
    return new QuestionFormInteractorImpl(questionFormRepository);
  }
}
