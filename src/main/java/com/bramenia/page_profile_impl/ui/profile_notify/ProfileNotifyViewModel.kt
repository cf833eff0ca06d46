/*
 * Holds the notification setting as nullable LiveData, where null means the setting is not loaded
 * yet. The init block fetches the stored setting. setNotification writes a new setting through the
 * interactor and publishes it only after that call returns.
 */
package com.bramenia.page_profile_impl.ui.profile_notify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.ProfileInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class ProfileNotifyViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {

    val notifications = MutableLiveData<Boolean?>()

    init {
        launch {
            // Clearing to null first hides the switch until getNotification returns.
            notifications.value = null
            notifications.value = profileInteractor.getNotification()
        }
    }

    fun setNotification(isOn: Boolean) {
        // A request equal to the current value is skipped. For example, if the current value is
        // true and the observer sets the switch to true, the listener's setNotification(true)
        // returns here.
        if (notifications.value == isOn) return
        launch {
            profileInteractor.setNotification(isOn)
            // The value is updated only after the interactor call completes.
            notifications.value = isOn
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProfileNotifyViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProfileNotifyViewModel
    }
}
