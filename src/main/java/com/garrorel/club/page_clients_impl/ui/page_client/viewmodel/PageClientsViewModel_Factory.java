/*
 * Creates PageClientsViewModel from a SavedStateHandle alone. The factory holds no state, so get
 * just forwards to newInstance, and every factory returned by create behaves the same.
 */
package com.garrorel.club.page_clients_impl.ui.page_client.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class PageClientsViewModel_Factory {
  public PageClientsViewModel_Factory() {
  }

  public PageClientsViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static PageClientsViewModel_Factory create() {
    return new PageClientsViewModel_Factory();
  }

  public static PageClientsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PageClientsViewModel(savedStateHandle);
  }
}
