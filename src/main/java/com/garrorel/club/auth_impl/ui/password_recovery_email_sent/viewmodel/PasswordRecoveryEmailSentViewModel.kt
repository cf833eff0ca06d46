/*
 * Exposes the email address handed to the password-recovery-email-sent screen as observable state,
 * read from saved state under ARG_EMAIL. The assisted Factory supplies the SavedStateHandle.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PasswordRecoveryEmailSentViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val ARG_EMAIL = "EMAIL"
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PasswordRecoveryEmailSentViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PasswordRecoveryEmailSentViewModel
    }

    /**
     * getLiveData ties the value to saved state, so it survives process recreation. It emits
     * nothing until a value exists under the key.
     */
    val emailLiveData: LiveData<String> = savedStateHandle.getLiveData(ARG_EMAIL)
}
