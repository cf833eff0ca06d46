/*
 * Retrofit declaration of client tag (label) operations: reading tags, reading the available
 * colours, creating a tag, and assigning tags to a client.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.client.tags.AssignClientTagRequest
import com.garrorel.club.core_network.dto.client.tags.ClientTagColorResponse
import com.garrorel.club.core_network.dto.client.tags.ClientTagResponse
import com.garrorel.club.core_network.dto.client.tags.CreateClientTagRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ClientTagsService {

    /**
     * Overloaded with the no-argument loadTags below. This one puts the client id in the path and
     * asks for that client's labels. The other asks for the label list without a client id.
     */
    @GET("/v1/user/label/list/{clientId}")
    suspend fun loadTags(
        @Path("clientId") clientId: Long
    ): ListResponse<ClientTagResponse>

    @GET("/v1/user/label/list")
    suspend fun loadTags(): ListResponse<ClientTagResponse>

    @GET("/v1/user/label/colors")
    suspend fun loadColors(): ListResponse<ClientTagColorResponse>

    @POST("/v1/user/label/")
    suspend fun createTag(
        @Body body: CreateClientTagRequest
    ): ClientTagResponse

    /**
     * PUT sends the client's tags in AssignClientTagRequest, and the reply is read as a tag list.
     */
    @PUT("/v1/user/label/assign/{clientId}")
    suspend fun assignTags(
        @Path("clientId") clientId: Long,
        @Body body: AssignClientTagRequest
    ): ListResponse<ClientTagResponse>

}
