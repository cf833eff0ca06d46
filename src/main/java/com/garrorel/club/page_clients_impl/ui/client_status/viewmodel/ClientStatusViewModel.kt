/*
 * Keeps the avatar, name and last-health values for a client status screen. It reads them once
 * from the SavedStateHandle into three LiveData fields when the view model is built. Dagger's
 * assisted injection passes that handle in through the nested Factory, so the values are whatever
 * the caller stored under the three companion keys.
 */
package com.garrorel.club.page_clients_impl.ui.client_status.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ClientStatusViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val avatarLiveData = MutableLiveData<String?>()
    val nameLiveData = MutableLiveData<String?>()
    val userLastHealthLiveData = MutableLiveData<UserLastHealth?>()

    /**
     * Values are copied only at construction, and a key that is absent gives null in its LiveData.
     */
    init {
        avatarLiveData.value = savedStateHandle.get(USER_AVATAR_ARG)
        nameLiveData.value = savedStateHandle.get(USER_NAME_ARG_ARG)
        userLastHealthLiveData.value = savedStateHandle.get(USER_LAST_HEALTH_ARG)
    }

    /**
     * Dagger generates this factory, and a SavedStateHandle-aware provider calls create with the
     * screen's handle.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ClientStatusViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ClientStatusViewModel
    }

    companion object {
        const val USER_AVATAR_ARG = "USER_AVATAR_ARG"
        const val USER_NAME_ARG_ARG = "USER_NAME_ARG_ARG"
        const val USER_LAST_HEALTH_ARG = "USER_LAST_HEALTH_ARG"
    }
}
