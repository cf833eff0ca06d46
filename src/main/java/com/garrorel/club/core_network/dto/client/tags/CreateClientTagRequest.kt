/*
 * Gson writes a new tag's name and colorId to JSON.
 */
package com.garrorel.club.core_network.dto.client.tags

import com.google.gson.annotations.SerializedName

data class CreateClientTagRequest(
    @SerializedName("name") val name: String,
    @SerializedName("colorId") val colorId: Long
)
