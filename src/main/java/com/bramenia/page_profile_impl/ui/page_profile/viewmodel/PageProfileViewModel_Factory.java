/*
 * Builds PageProfileViewModel instances from only a SavedStateHandle; with no dependencies, it
 * holds no state.
 */
package com.bramenia.page_profile_impl.ui.page_profile.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class PageProfileViewModel_Factory {
  public PageProfileViewModel_Factory() {
  }

  /**
   * Delegates straight to newInstance, so both paths construct the view model the same way.
   */
  public PageProfileViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static PageProfileViewModel_Factory create() {
    return new PageProfileViewModel_Factory();
  }

  public static PageProfileViewModel newInstance(SavedStateHandle handle) {
    return new PageProfileViewModel(handle);
  }
}
