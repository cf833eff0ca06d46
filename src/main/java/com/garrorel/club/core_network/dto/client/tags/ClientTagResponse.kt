/*
 * Client tag parsed by Gson with a nested ClientTagColorResponse color; only marked is nullable
 * among its own fields.
 */
package com.garrorel.club.core_network.dto.client.tags

import com.google.gson.annotations.SerializedName

data class ClientTagResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: ClientTagColorResponse,
    @SerializedName("marked") val marked: Boolean?
)
