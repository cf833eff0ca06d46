/*
 * Wraps QuestionFormViewModel_Factory so it satisfies QuestionFormViewModel.Factory, creating the
 * view model from only a SavedStateHandle.
 */
package com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class QuestionFormViewModel_Factory_Impl implements QuestionFormViewModel.Factory {
  private final QuestionFormViewModel_Factory delegateFactory;

  QuestionFormViewModel_Factory_Impl(QuestionFormViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QuestionFormViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<QuestionFormViewModel.Factory> create(
      QuestionFormViewModel_Factory delegateFactory) {
    // The resulting Provider, built by InstanceFactory, returns this single adapter on every get.
    return InstanceFactory.create(new QuestionFormViewModel_Factory_Impl(delegateFactory));
  }
}
