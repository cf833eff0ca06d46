/*
 * Retrofit declaration for loading the client list and one client's profile, addressed by its Long
 * id.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.client.ClientProfileResponse
import com.garrorel.club.core_network.dto.client.ClientResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface ClientService {
    @GET("/v1/user/client/list")
    suspend fun loadClients(): ListResponse<ClientResponse>

    @GET("/v1/user/client/{clientId}")
    suspend fun loadClientProfile(
        @Path("clientId") clientId: Long,
    ): ClientProfileResponse
}
