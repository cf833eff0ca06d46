/*
 * Fills a DailyRoutineFragment's abstractViewModelFactory field from a Dagger Provider, giving the
 * fragment the InjectingSavedStateViewModelFactory it uses to create view models. injectMembers
 * obtains the factory and passes it to the static injectAbstractViewModelFactory, which can also
 * be called directly with a factory already in hand.
 */
package com.garrorel.club.health.question_form_impl.ui.daily_routine.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyRoutineFragment_MembersInjector implements MembersInjector<DailyRoutineFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public DailyRoutineFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<DailyRoutineFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new DailyRoutineFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DailyRoutineFragment instance) {
    // A fresh get on the provider per injection; sharing is decided by the provider's binding, not
    // here.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(DailyRoutineFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // A plain field write, so the fragment's field must be visible from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}
