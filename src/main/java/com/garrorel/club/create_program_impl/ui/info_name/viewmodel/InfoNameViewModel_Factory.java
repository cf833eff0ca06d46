/*
 * Creates InfoNameViewModel objects. get and newInstance both pass the SavedStateHandle straight
 * to the constructor, so each call returns a new instance.
 */
package com.garrorel.club.create_program_impl.ui.info_name.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class InfoNameViewModel_Factory {
  public InfoNameViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static InfoNameViewModel_Factory create() {
    return new InfoNameViewModel_Factory();
  }

  public static InfoNameViewModel newInstance(SavedStateHandle handle) {
    return new InfoNameViewModel(handle);
  }
}
