/*
 * Collects a login and an email from the password-recovery form and sends them through
 * AuthInteractor as a change-password request. A button click disables the inputs and shows
 * loading, then a coroutine makes the request. Success emits the email once through a single-shot
 * event; failure raises an error flag. Either way, the form is re-enabled afterwards.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel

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

class PasswordRecoveryCredentialsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    /**
     * One flag shared by both inputs; it stays false only while a request is in flight.
     */
    val editTextsIsEnabled = MutableLiveData(true)

    val usedLoginLiveData = MutableLiveData<String>()
    /**
     * Holds the latest text from onLoginChanged, or an empty string until that first fires; this
     * value is what gets sent, not usedLoginLiveData.
     */
    private var login: String
    private var email: String

    val passwordRecoveryButtonIsLoadingLiveData = MutableLiveData(false)
    val callOnSentPasswordRecoveryRequestLiveData = SingleLiveEvent<String>()

    val passwordRecoveryRequestDataFailed = MutableLiveData(false)

    fun onLoginChanged(login: String) {
        this.login = login
    }

    fun onEmailChanged(email: String) {
        this.email = email
    }

    init {
        login = ""
        email = ""
        // The login field is prefilled only when the interactor already knows a login; otherwise
        // usedLoginLiveData keeps no value.
        authInteractor.login?.let {
            usedLoginLiveData.value = it
        }
    }

    fun onPasswordRecoveryButtonClick() {
        editTextsIsEnabled.value = false
        passwordRecoveryButtonIsLoadingLiveData.value = true

        launch {
            try {
                authInteractor.sendChangePasswordRequestToEmail(login, email)
                // The event is set only after the request returns without throwing, so observers
                // move on only on success.
                callOnSentPasswordRecoveryRequestLiveData.value = email

                passwordRecoveryRequestDataFailed.value = false
            } catch (e: Exception) {
                passwordRecoveryRequestDataFailed.value = true

                // The flag is set before rethrowing so the UI can show the error, and the
                // exception still propagates out of the coroutine; the finally block runs
                // regardless.
                throw e
            } finally {
                editTextsIsEnabled.value = true
                passwordRecoveryButtonIsLoadingLiveData.value = false
            }

        }
    }

    /**
     * Dagger builds this factory; the SavedStateHandle is supplied at creation time instead of
     * from the graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PasswordRecoveryCredentialsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PasswordRecoveryCredentialsViewModel
    }

}
