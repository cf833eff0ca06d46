/*
 * Loads clients and client profiles from the network, maps them to entities and keeps the latest
 * results available to observers. The client list is replayed through a shared flow. Each profile
 * has a conflated broadcast channel, keyed by client id, that is created when someone first asks
 * for it. Tag assignment patches both the cached list and the cached profile so observers see the
 * new tags without a reload. Profiles reach a channel only after getClientProfileChannel has
 * created one for that id.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_network.ClientService
import com.garrorel.club.core_network.ClientTagsService
import com.garrorel.club.core_network.dto.client.tags.AssignClientTagRequest
import com.garrorel.club.core_repositories.ClientRepository
import com.garrorel.club.core_repositories_impl.mappers.client.ClientMapper
import com.garrorel.club.core_repositories_impl.mappers.client.ClientProfileMapper
import com.garrorel.club.core_repositories_impl.mappers.client.ClientTagMapper

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ClientRepositoryImpl @Inject constructor(
    private val clientService: ClientService,
    private val clientTagsService: ClientTagsService,
) : ClientRepository {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a new collector gets the last list
     * at once.
     */
    private val _clientsFlow = MutableSharedFlow<List<Client>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val clientsFlow: Flow<List<Client>>
        get() = _clientsFlow

    /**
     * Holds one channel per client id; an entry is removed when its channel is closed.
     */
    private val clientsIdsToClientsProfilesChannels =
        mutableMapOf<Long, ConflatedBroadcastChannel<ClientProfile>>()

    override fun getClientProfileChannel(clientId: Long): ReceiveChannel<ClientProfile> {
        // getOrPut reuses an existing channel, so every caller for the same id shares one latest
        // profile.
        val channel = clientsIdsToClientsProfilesChannels.getOrPut(clientId) {
            ConflatedBroadcastChannel<ClientProfile>().also {
                // Once the channel is closed, the next request for this id creates a fresh
                // channel.
                it.invokeOnClose {
                    clientsIdsToClientsProfilesChannels.remove(clientId)
                }
            }
        }
        // Each subscription first receives the current profile, if any, and then only later
        // updates.
        return channel.openSubscription()
    }

    override suspend fun loadClients(): List<Client> {
        // The mapped list is emitted before it is returned, so collectors see every load.
        return clientService.loadClients().list.map(ClientMapper()::invoke)
            .also { _clientsFlow.emit(it) }
    }

    override suspend fun loadClientProfile(clientId: Long): ClientProfile {
        val clientProfileDto = clientService.loadClientProfile(clientId)
        val clientProfile = clientProfileDto.let(ClientProfileMapper()::invoke)
        // If nobody has asked for this client's channel, the profile is only returned.
        tryUpdateClientProfile(clientProfile)
        return clientProfile
    }

    private suspend fun tryUpdateClientProfile(clientProfile: ClientProfile) {
        val channel = clientsIdsToClientsProfilesChannels[clientProfile.id]
        // Sending to a closed channel would throw, so a closed channel is skipped.
        if (channel != null && !channel.isClosedForSend) {
            channel.send(clientProfile)
        }
    }

    override suspend fun assignTags(clientId: Long, tagsIds: List<Long>) {
        // Only tags whose marked is exactly true are kept, so false and null are dropped. They are
        // sorted by id, so tags with ids 5 and 2 become [2, 5].
        val clientTags = clientTagsService.assignTags(
            clientId = clientId,
            body = AssignClientTagRequest(tagsIds)
        ).list
            .filter { it.marked == true }
            .map(ClientTagMapper()::invoke)
            .sortedBy { it.id }
        // firstOrNull reads the replayed list; before any list is emitted there is nothing to
        // update.
        _clientsFlow.replayCache.firstOrNull()?.let { clients ->
            _clientsFlow.emit(clients.map { client ->
                if (client.id == clientId) client.copy(tags = clientTags) else client
            })
        }
        // Only a profile already cached in the channel is patched; with no value yet, nothing is
        // sent.
        clientsIdsToClientsProfilesChannels[clientId]?.let { clientsChannel ->
            if (!clientsChannel.isClosedForSend) {
                // The copy keeps the other profile fields and replaces only the tags.
                clientsChannel.valueOrNull?.let { clientsChannel.send(it.copy(tags = clientTags)) }
            }
        }
    }
}
