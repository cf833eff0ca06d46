/*
 * Gson-mapped client interaction that holds an id and its text content.
 */
package com.garrorel.club.core_network.dto.client

import com.google.gson.annotations.SerializedName

data class ClientInteractionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
)
