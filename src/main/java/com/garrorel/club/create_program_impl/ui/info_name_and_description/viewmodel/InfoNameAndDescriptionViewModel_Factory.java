/*
 * Constructs InfoNameAndDescriptionViewModel instances from a SavedStateHandle. Both get and
 * newInstance reach the same constructor, and the factory itself keeps no fields.
 */
package com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class InfoNameAndDescriptionViewModel_Factory {
  public InfoNameAndDescriptionViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static InfoNameAndDescriptionViewModel_Factory create() {
    return new InfoNameAndDescriptionViewModel_Factory();
  }

  public static InfoNameAndDescriptionViewModel newInstance(SavedStateHandle handle) {
    return new InfoNameAndDescriptionViewModel(handle);
  }
}
