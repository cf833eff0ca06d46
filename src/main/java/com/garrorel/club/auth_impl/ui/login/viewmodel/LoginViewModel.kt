/*
 * Holds the sign-in form's state. The text and checkbox callbacks store the login, the password
 * and the licence flag, and the button handler sends them through AuthInteractor. On construction,
 * usedLoginLiveData is pre-filled when the interactor reports a non-null login. While a request
 * runs, the button shows loading and the inputs are disabled. Success fires the one-shot
 * completion event, while failure shows the error notification and rethrows; both paths restore
 * the controls.
 */
package com.garrorel.club.auth_impl.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AuthInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class LoginViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val authInteractor: AuthInteractor,
    val yandexMetrics: YandexMetrics
) : BaseViewModel() {

    var login = ""
    private var password = ""
    var changedLicence = false
        private set
    val editTextsIsEnabled = MutableLiveData(true)
    val usedLoginLiveData = MutableLiveData<String>()
    val loginButtonIsLoadingLiveData = MutableLiveData(false)
    val errorLoginNotificationIsVisibleLiveData = MutableLiveData(false)
    val callOnLoginCompletedLiveData = SingleLiveEvent<Unit>()

    init {
        val usedLogin = authInteractor.login
        // When the interactor has no login, usedLoginLiveData keeps no value, so its observers
        // receive nothing.
        if (usedLogin != null) {
            usedLoginLiveData.value = usedLogin
        }
    }

    fun onLoginChanged(login: String) {
        this.login = login
    }

    fun onPasswordChanged(password: String) {
        this.password = password
    }

    fun onUserLicenseChanged(checked: Boolean) {
        changedLicence = checked
    }

    fun onLoginButtonClick() {
        // Login is only possible once the user licence has been accepted
        if (!changedLicence) return

        loginButtonIsLoadingLiveData.value = true
        // Hides the notification left by an earlier failure while the new attempt runs.
        errorLoginNotificationIsVisibleLiveData.value = false
        editTextsIsEnabled.value = false

        launch {
            try {
                authInteractor.login(login, password)
                // Reached only if login returned without throwing.
                callOnLoginCompletedLiveData.call()
            } catch (e: Exception) {
                errorLoginNotificationIsVisibleLiveData.value = true
                // Rethrown after the flag is set, so the failure still propagates out of this
                // coroutine.
                throw e
            } finally {
                // The finally block runs on both success and failure, so the button and inputs are
                // never left locked.
                loginButtonIsLoadingLiveData.value = false
                editTextsIsEnabled.value = true
            }
        }
    }

    /**
     * Dagger supplies authInteractor and yandexMetrics, and the caller passes only the
     * SavedStateHandle.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<LoginViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): LoginViewModel
    }
}
