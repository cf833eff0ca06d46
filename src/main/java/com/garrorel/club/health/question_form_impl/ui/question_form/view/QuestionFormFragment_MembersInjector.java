/*
 * Writes a QuestionFormFragment's abstractViewModelFactory field from a Dagger Provider so the
 * fragment can obtain its view models through the InjectingSavedStateViewModelFactory.
 * injectMembers resolves the factory and delegates the write to the static
 * injectAbstractViewModelFactory.
 */
package com.garrorel.club.health.question_form_impl.ui.question_form.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionFormFragment_MembersInjector implements MembersInjector<QuestionFormFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public QuestionFormFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<QuestionFormFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new QuestionFormFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuestionFormFragment instance) {
    // The provider is queried on every injection; sharing of the factory is decided by the
    // provider's binding.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(QuestionFormFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Field access from another class requires the fragment's field to be non-private.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
