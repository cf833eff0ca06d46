/*
 * Drives the screen sequence of the password recovery flow through one-shot events. Creating the
 * ViewModel immediately requests the credentials screen. Reporting a sent email emits that address
 * to open the confirmation screen. Dagger builds it through the assisted Factory, which supplies a
 * SavedStateHandle.
 */
package com.garrorel.club.auth_impl.ui.password_recovery.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PasswordRecoveryViewModel @AssistedInject constructor(
  @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

  val openPasswordRecoveryCredentialsFragmentLiveData = SingleLiveEvent<Unit>()
  val openPasswordRecoveryEmailSentFragmentLiveData = SingleLiveEvent<String>()

  init {
    // Fired from init, so this happens once per ViewModel instance and not again when the view is
    // recreated after a configuration change.
    openPasswordRecoveryCredentialsFragmentLiveData.call()
  }

  fun onPasswordRecoveryEmailSent(email: String) {
    // The email is the event payload, so the confirmation screen can show the address the request
    // went to.
    openPasswordRecoveryEmailSentFragmentLiveData.value = email
  }

  @AssistedFactory
  interface Factory : AssistedSavedStateViewModelFactory<PasswordRecoveryViewModel> {
    override fun create(savedStateHandle: SavedStateHandle): PasswordRecoveryViewModel
  }
}
