/*
 * Shows one client's profile, keyed by a client id read from saved state, with a
 * loading-versus-content flag and a health status passed in through saved state. Profile data
 * arrives through a channel from ClientInteractor, which is turned into LiveData, while loadClient
 * asks the interactor to load that same client. Avatar and phone taps turn the current LiveData
 * values into one-shot events for the screen. The channel lives as long as the view model and is
 * cancelled in onCleared.
 */
package com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData

import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ClientInteractor
import com.garrorel.club.core_ui.content.ContentState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ClientProfileViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val clientInteractor: ClientInteractor
) : BaseViewModel() {

    companion object {
        const val CLIENT_ID_ARG = "CLIENT_ID_ARG"
        const val USER_LAST_HEALTH_ARG = "USER_LAST_HEALTH_ARG"
    }

    /**
     * The non-null assertion makes construction throw if CLIENT_ID_ARG is missing, so the screen
     * must always be opened with it.
     */
    private val clientId: Long = savedStateHandle[CLIENT_ID_ARG]!!

    /**
     * The channel is obtained once, at construction, and is cancelled only in onCleared, which
     * ends the flow behind clientProfileLiveData.
     */
    private val clientChannel: ReceiveChannel<ClientProfile> = clientInteractor.getClientProfileChannel(clientId)

    val contentLiveData = MutableLiveData(ContentState.PROGRESS)
    /**
     * receiveAsFlow lets the channel be collected only once, and asLiveData collects it only while
     * observers are active, in this view model's coroutine context.
     */
    val clientProfileLiveData: LiveData<ClientProfile> = clientChannel
        .receiveAsFlow()
        .asLiveData(coroutineContext)

    val userLastHealthLiveData = MutableLiveData<UserLastHealth>()

    val callOnClientStatusClickLiveData = SingleLiveEvent<ClientStatusParams>()
    val callLiveData = SingleLiveEvent<String>()

    /**
     * The load is launched first, but the health value is set synchronously. It may be null if the
     * argument was not passed.
     */
    init {
        loadClient()
        userLastHealthLiveData.value = savedStateHandle[USER_LAST_HEALTH_ARG]
    }

    private fun loadClient() {
        launch {
            clientInteractor.loadClientProfile(clientId)
            // This line is reached only after loadClientProfile returns, so a thrown error leaves
            // the state at PROGRESS.
            contentLiveData.value = ContentState.CONTENT
        }
    }

    /**
     * The event fires only when a health value exists. The name is built as, for example, "Ann"
     * plus a null last name giving "Ann ", trimmed to "Ann". A null avatar becomes "".
     */
    fun onAvatarClick() {
        if (userLastHealthLiveData.value != null)
            callOnClientStatusClickLiveData.value = ClientStatusParams(
                "${clientProfileLiveData.value!!.name ?: ""} ${clientProfileLiveData.value!!.lastName ?: ""}".trim(),
                clientProfileLiveData.value!!.avatar ?: "",
                userLastHealthLiveData.value!!
            )
    }

    /**
     * The event carries the phone number string. Nothing is emitted while the profile or its phone
     * is null.
     */
    fun onPhoneClick() {
        if (clientProfileLiveData.value?.phone != null)
            callLiveData.value = clientProfileLiveData.value?.phone
    }

    override fun onCleared() {
        // Cancelling the channel before super.onCleared stops the profile flow along with the view
        // model.
        clientChannel.cancel()
        super.onCleared()
    }

    /**
     * This is the payload of the avatar-click event.
     */
    data class ClientStatusParams(
        val name: String,
        val avatar: String,
        val userLastHealth: UserLastHealth
    )

    /**
     * Dagger generates this factory. The SavedStateHandle is passed at creation, and
     * ClientInteractor is injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ClientProfileViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ClientProfileViewModel
    }
}
