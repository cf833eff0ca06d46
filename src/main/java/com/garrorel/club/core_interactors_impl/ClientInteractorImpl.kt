/*
 * Passes client list, profile and tag-assignment operations through to the repository. Streamed
 * data (the clients flow and each client's profile channel) is handed back as-is. One-shot loads
 * and tag assignment run on the injected IO dispatcher through withContext.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_interactors.ClientInteractor
import com.garrorel.club.core_repositories.ClientRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ClientInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val clientRepository: ClientRepository
) : ClientInteractor {

    /**
     * The property is read once at construction, so it holds whichever flow instance the
     * repository exposed at that moment.
     */
    override val clientsFlow: Flow<List<Client>> = clientRepository.clientsFlow


    /**
     * This call does not suspend and is not moved to the IO dispatcher, so threading is left to
     * the repository's channel.
     */
    override fun getClientProfileChannel(clientId: Long): ReceiveChannel<ClientProfile> =
        clientRepository.getClientProfileChannel(clientId)

    override suspend fun loadClients(): List<Client> = withContext(dispatchers.io) {
        clientRepository.loadClients()
    }

    override suspend fun loadClientProfile(clientId: Long): ClientProfile =
        withContext(dispatchers.io) {
            clientRepository.loadClientProfile(clientId)
        }

    override suspend fun assignTags(clientId: Long, ids: List<Long>) {
        withContext(dispatchers.io) {
            clientRepository.assignTags(clientId, ids)
        }
    }
}
