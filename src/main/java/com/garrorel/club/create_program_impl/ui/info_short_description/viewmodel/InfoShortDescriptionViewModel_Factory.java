/*
 * Builds InfoShortDescriptionViewModel instances from a SavedStateHandle; the view model needs
 * nothing else, so this factory holds no state and get only forwards the handle to the static
 * newInstance.
 */
package com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class InfoShortDescriptionViewModel_Factory {
  public InfoShortDescriptionViewModel_Factory() {
  }

  public InfoShortDescriptionViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static InfoShortDescriptionViewModel_Factory create() {
    return new InfoShortDescriptionViewModel_Factory();
  }

  public static InfoShortDescriptionViewModel newInstance(SavedStateHandle handle) {
    return new InfoShortDescriptionViewModel(handle);
  }
}
