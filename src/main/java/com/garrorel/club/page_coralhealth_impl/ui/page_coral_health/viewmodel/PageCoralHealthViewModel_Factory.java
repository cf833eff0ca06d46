/*
 * Creates a PageCoralHealthViewModel whose only input is the caller's SavedStateHandle. get
 * forwards to the static newInstance. create returns a new factory on each call because there is
 * no state to share.
 */
package com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class PageCoralHealthViewModel_Factory {
  public PageCoralHealthViewModel_Factory() {
  }

  public PageCoralHealthViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static PageCoralHealthViewModel_Factory create() {
    return new PageCoralHealthViewModel_Factory();
  }

  public static PageCoralHealthViewModel newInstance(SavedStateHandle handle) {
    return new PageCoralHealthViewModel(handle);
  }
}
