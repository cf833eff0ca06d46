/*
 * Builds ClientHealthViewModel from a SavedStateHandle alone, so get, create and newInstance hold
 * no state and simply pass the handle through to the constructor.
 */
package com.garrorel.club.page_clients_impl.ui.client_health.viewmodel;

import androidx.lifecycle.SavedStateHandle;

public final class ClientHealthViewModel_Factory {
  public ClientHealthViewModel get(SavedStateHandle stateHandle) {
    return newInstance(stateHandle);
  }

  public static ClientHealthViewModel_Factory create() {
    return new ClientHealthViewModel_Factory();
  }

  public static ClientHealthViewModel newInstance(SavedStateHandle stateHandle) {
    return new ClientHealthViewModel(stateHandle);
  }
}
