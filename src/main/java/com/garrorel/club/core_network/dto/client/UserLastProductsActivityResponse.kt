/*
 * Gson reads the JSON keys id and time into these Int fields.
 */
package com.garrorel.club.core_network.dto.client

import com.google.gson.annotations.SerializedName

data class UserLastProductsActivityResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("time") val time: Int
)
