/*
 * Offers clients and client profiles both as one-shot suspend loads and as streams, a Flow for the
 * list and a per-client ReceiveChannel, plus tag assignment by ids.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_entity.client.ClientProfile
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

interface ClientRepository {

    suspend fun loadClients(): List<Client>
    val clientsFlow: Flow<List<Client>>
    suspend fun loadClientProfile(clientId: Long): ClientProfile
    fun getClientProfileChannel(clientId: Long): ReceiveChannel<ClientProfile>
    suspend fun assignTags(clientId: Long, tagsIds: List<Long>)
}
