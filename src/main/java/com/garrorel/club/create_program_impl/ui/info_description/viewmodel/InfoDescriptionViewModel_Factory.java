/*
 * Builds an InfoDescriptionViewModel from a SavedStateHandle. The factory holds no state: get
 * forwards the handle to newInstance, which calls the constructor, so each call yields a new view
 * model.
 */
package com.garrorel.club.create_program_impl.ui.info_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class InfoDescriptionViewModel_Factory {
  public InfoDescriptionViewModel get(SavedStateHandle stateHandle) {
    return newInstance(stateHandle);
  }

  public static InfoDescriptionViewModel_Factory create() {
    return new InfoDescriptionViewModel_Factory();
  }

  public static InfoDescriptionViewModel newInstance(SavedStateHandle stateHandle) {
    return new InfoDescriptionViewModel(stateHandle);
  }
}
