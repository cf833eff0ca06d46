package com.garrorel.club.page_clients_impl.ui.clients.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData

import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_feature.ui.livedata.combineLatestLiveData
import com.garrorel.club.core_interactors.ClientInteractor
import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.core_ui.content.ContentState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

internal class ClientsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val clientInteractor: ClientInteractor,
    notificationInteractor: NotificationInteractor,
) : BaseViewModel() {

    /**
     * Shows progress until the first load finishes.
     */
    val contentLiveData = MutableLiveData(ContentState.PROGRESS)

    private val clientsLiveData = clientInteractor
        .clientsFlow
        .asLiveData(coroutineContext)

    private val searchQueryLiveData = MutableLiveData("")

    /**
     * Matches the search text against the first name only, case-sensitively.
     */
    val displayedClients: LiveData<List<Client>> =
        combineLatestLiveData(clientsLiveData, searchQueryLiveData) { clients, searchQuery ->
            clients.filter { it.name?.contains(searchQuery) == true }
        }

    val hasUnreadNotificationsLiveData = notificationInteractor
        .hasUnreadNotificationsFlow
        .asLiveData(coroutineContext)

    val callOnChooseProgramClickLiveData = SingleLiveEvent<Unit>()
    val callOnClientStatusClickLiveData = SingleLiveEvent<ClientStatusParams>()

    init {
        loadClients()
    }

    private fun loadClients() {
        launch {
            // The result only picks CONTENT or EMPTY; the list itself is shown through
            // clientsFlow.
            val clients = clientInteractor.loadClients()
            contentLiveData.value = if (clients.isNotEmpty()) {
                ContentState.CONTENT
            } else {
                ContentState.EMPTY
            }
        }
    }

    fun onSearchQueryChanged(query: String) {
        searchQueryLiveData.value = query
    }

    fun onChooseProgramClick() {
        callOnChooseProgramClickLiveData.call()
    }

    /**
     * Does nothing if the list has not emitted yet or has no client with this id.
     */
    fun onClientStatusClick(clientId: Long) {
        clientsLiveData
            .value
            ?.find { it.id == clientId }
            ?.let { client ->
                callOnClientStatusClickLiveData.value = ClientStatusParams(
                    name = "${client.name ?: ""} ${client.lastName ?: ""}".trim(),
                    avatar = client.avatar,
                    userLastHealth = client.userLastHealth!!,
                )
            }
    }

    data class ClientStatusParams(
        val name: String,
        val avatar: String,
        val userLastHealth: UserLastHealth,
    )

    /**
     * The SavedStateHandle is supplied at creation; the other dependencies are injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ClientsViewModel> {

        override fun create(savedStateHandle: SavedStateHandle): ClientsViewModel
    }
}
