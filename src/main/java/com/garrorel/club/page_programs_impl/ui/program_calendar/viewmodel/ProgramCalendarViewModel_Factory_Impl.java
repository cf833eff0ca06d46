/*
 * Adapts ProgramCalendarViewModel_Factory to the ProgramCalendarViewModel.Factory interface, so
 * code that asks for that interface gets a view model built by the delegate's get from the handle
 * it passes in.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramCalendarViewModel_Factory_Impl implements ProgramCalendarViewModel.Factory {
  private final ProgramCalendarViewModel_Factory delegateFactory;

  ProgramCalendarViewModel_Factory_Impl(ProgramCalendarViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramCalendarViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ProgramCalendarViewModel.Factory> create(
      ProgramCalendarViewModel_Factory delegateFactory) {
    // InstanceFactory holds this one adapter, so every get on the returned Provider hands back the
    // same object.
    return InstanceFactory.create(new ProgramCalendarViewModel_Factory_Impl(delegateFactory));
  }
}
