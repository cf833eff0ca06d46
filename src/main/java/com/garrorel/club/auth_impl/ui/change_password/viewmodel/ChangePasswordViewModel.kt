/*
 * Runs a change-password form: the view pushes the typed password in, and a click sends it, with
 * the login and code from saved state, to the auth interactor. During the request the button shows
 * loading and the inputs are disabled; success fires a one-shot event, and the form is re-enabled
 * either way.
 */
package com.garrorel.club.auth_impl.ui.change_password.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AuthInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class ChangePasswordViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ChangePasswordViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ChangePasswordViewModel
    }

    companion object {
        /**
         * Keys the caller must put in saved state; changePassword reads both.
         */
        const val ARG_LOGIN = "LOGIN"
        const val ARG_CODE = "CODE"
    }

    val editTextsIsEnabled = MutableLiveData<Boolean>(true)
    val changePasswordButtonIsLoadingLiveData = MutableLiveData<Boolean>(false)
    val callOnPasswordChangedLiveData = SingleLiveEvent<Unit>()

    /**
     * Starts empty, so a click before any onPasswordChanged sends an empty password.
     */
    private var password = ""

    fun onPasswordChanged(password: String) {
        this.password = password
    }

    fun onChangePasswordClick() {
        changePasswordButtonIsLoadingLiveData.value = true
        editTextsIsEnabled.value = false

        launch {
            try {
                changePassword()
                // Reached only if changePassword returned without throwing, so the event marks
                // success.
                callOnPasswordChangedLiveData.call()
            } finally {
                // Restore the form state whether or not the request succeeded
                changePasswordButtonIsLoadingLiveData.value = false
                editTextsIsEnabled.value = true
            }
        }
    }

    private suspend fun changePassword() {
        // The !! throws if the key is missing; the finally block in onChangePasswordClick still
        // re-enables the form.
        val login = savedStateHandle.get<String>(ARG_LOGIN)!!
        val code = savedStateHandle.get<String>(ARG_CODE)!!

        authInteractor.changePassword(
            login = login,
            password = password,
            code = code
        )
    }
}
