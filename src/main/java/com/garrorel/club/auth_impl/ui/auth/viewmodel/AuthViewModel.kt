/*
 * Chooses, once at construction, which auth screen the host should open, based on flags in the
 * SavedStateHandle supplied through the assisted factory. When the change-password flag is true,
 * it emits the saved login and code as parameters for the change-password screen. Otherwise it
 * fires a payload-less event to open the login screen.
 */
package com.garrorel.club.auth_impl.ui.auth.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class AuthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val openLoginFragmentLiveData = SingleLiveEvent<Unit>()
    val openChangePasswordFragmentLiveData = SingleLiveEvent<OpenChangePasswordFragmentParams>()

    init {
        // A missing flag reads as null, and null is not equal to true, so only an explicit true
        // takes the change-password path.
        if (savedStateHandle.get<Boolean>(ARG_CHANGE_PASSWORD) == true) {
            initForChangePassword()
        } else {
            initNormally()
        }
    }

    private fun initNormally() {
        openLoginFragmentLiveData.call()
    }

    private fun initForChangePassword() {
        // When the flag is true, both LOGIN and CODE must be present. A missing one makes !! throw
        // NullPointerException during construction.
        val login = savedStateHandle.get<String>(ARG_LOGIN)!!
        val code = savedStateHandle.get<String>(ARG_CODE)!!
        openChangePasswordFragmentLiveData.value = OpenChangePasswordFragmentParams(login, code)
    }

    class OpenChangePasswordFragmentParams(val login: String, val code: String)

    companion object {
        const val ARG_CHANGE_PASSWORD = "CHANGE_PASSWORD"
        const val ARG_LOGIN = "LOGIN"
        const val ARG_CODE = "CODE"
    }

    /**
     * Lets the DI graph create the view model with the SavedStateHandle passed in at runtime.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<AuthViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): AuthViewModel
    }
}
