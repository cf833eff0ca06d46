/*
 * Makes InfoRemarkViewModel objects. get passes the SavedStateHandle on to newInstance, which
 * invokes the constructor, giving a new instance per call.
 */
package com.garrorel.club.create_program_impl.ui.info_remark.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class InfoRemarkViewModel_Factory {
  public InfoRemarkViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static InfoRemarkViewModel_Factory create() {
    return new InfoRemarkViewModel_Factory();
  }

  public static InfoRemarkViewModel newInstance(SavedStateHandle handle) {
    return new InfoRemarkViewModel(handle);
  }
}
