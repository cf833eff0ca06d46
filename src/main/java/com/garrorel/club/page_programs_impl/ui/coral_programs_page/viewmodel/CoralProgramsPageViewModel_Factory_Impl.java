/*
 * Adapts CoralProgramsPageViewModel_Factory to the CoralProgramsPageViewModel.Factory interface.
 * Its create hands the SavedStateHandle to the delegate's get, which adds the interactor and
 * builds the view model.
 */
package com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CoralProgramsPageViewModel_Factory_Impl implements CoralProgramsPageViewModel.Factory {
  private final CoralProgramsPageViewModel_Factory delegateFactory;

  CoralProgramsPageViewModel_Factory_Impl(CoralProgramsPageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CoralProgramsPageViewModel create(SavedStateHandle params) {
    return delegateFactory.get(params);
  }

  /**
   * Wraps one adapter in a Provider whose get always returns that same adapter, and with it the
   * same delegate.
   */
  public static Provider<CoralProgramsPageViewModel.Factory> create(
      CoralProgramsPageViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CoralProgramsPageViewModel_Factory_Impl(delegateFactory));
  }
}
