/*
 * Client contract that mixes one-shot suspend loads with streams: a flow of the client list and a
 * per-client channel of profiles. It also assigns tags to a client by a list of ids.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_entity.client.ClientProfile
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

interface ClientInteractor {

    val clientsFlow: Flow<List<Client>>
    fun getClientProfileChannel(clientId: Long): ReceiveChannel<ClientProfile>

    suspend fun loadClients(): List<Client>
    suspend fun loadClientProfile(clientId: Long): ClientProfile
    suspend fun assignTags(clientId: Long, ids: List<Long>)

}
