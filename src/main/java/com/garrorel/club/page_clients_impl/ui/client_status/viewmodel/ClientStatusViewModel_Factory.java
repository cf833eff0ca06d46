/*
 * Builds ClientStatusViewModel from a SavedStateHandle alone, so get, create and newInstance carry
 * no state and just forward the handle to the constructor.
 */
package com.garrorel.club.page_clients_impl.ui.client_status.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class ClientStatusViewModel_Factory {
  public ClientStatusViewModel get(SavedStateHandle stateHandle) {
    return newInstance(stateHandle);
  }

  public static ClientStatusViewModel_Factory create() {
    return new ClientStatusViewModel_Factory();
  }

  public static ClientStatusViewModel newInstance(SavedStateHandle stateHandle) {
    return new ClientStatusViewModel(stateHandle);
  }
}
