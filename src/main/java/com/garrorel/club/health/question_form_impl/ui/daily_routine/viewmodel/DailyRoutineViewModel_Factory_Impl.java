/*
 * Exposes DailyRoutineViewModel_Factory through the DailyRoutineViewModel.Factory interface,
 * turning a SavedStateHandle into a view model.
 */
package com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DailyRoutineViewModel_Factory_Impl implements DailyRoutineViewModel.Factory {
  private final DailyRoutineViewModel_Factory delegateFactory;

  DailyRoutineViewModel_Factory_Impl(DailyRoutineViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyRoutineViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<DailyRoutineViewModel.Factory> create(
      DailyRoutineViewModel_Factory delegateFactory) {
    // The Provider built by InstanceFactory returns this one adapter object every time it is
    // asked.
    return InstanceFactory.create(new DailyRoutineViewModel_Factory_Impl(delegateFactory));
  }
}
