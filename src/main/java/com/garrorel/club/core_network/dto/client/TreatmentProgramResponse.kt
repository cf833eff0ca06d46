/*
 * Gson-mapped treatment program with id, name, finish time and completion percent, all declared
 * non-nullable.
 */
package com.garrorel.club.core_network.dto.client

import com.google.gson.annotations.SerializedName

data class TreatmentProgramResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("finishTime") val finishTime: Long,
    @SerializedName("percent") val percent: Int,
)
