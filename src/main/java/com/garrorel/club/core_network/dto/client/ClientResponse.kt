/*
 * Gson-mapped client list entry with name, avatar, latest health and product activity, plus tags
 * read from "labels".
 */
package com.garrorel.club.core_network.dto.client

import com.garrorel.club.core_network.dto.client.tags.ClientTagResponse
import com.google.gson.annotations.SerializedName

/**
 * Unlike in ClientProfileResponse, avatar is typed non-nullable here.
 */
data class ClientResponse(
    @SerializedName("avatar") val avatar: String,
    @SerializedName("id") val id: Long,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("userLastHealth") val userLastHealth: UserLastHealthResponse?,
    @SerializedName("userLastProductsActivity") val userLastProductsActivity: UserLastProductsActivityResponse?,
    @SerializedName("labels") val tags: List<ClientTagResponse>,
)
