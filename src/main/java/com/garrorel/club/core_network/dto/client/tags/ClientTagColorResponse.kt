/*
 * Tag color parsed by Gson; id and code are declared non-null, name is nullable.
 */
package com.garrorel.club.core_network.dto.client.tags

import com.google.gson.annotations.SerializedName

data class ClientTagColorResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String?
)
