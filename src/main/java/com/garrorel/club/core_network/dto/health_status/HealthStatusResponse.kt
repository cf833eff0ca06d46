/*
 * Gson-mapped response that holds an id, a name and a nested list of SymptomResponse entries, each
 * bound to its JSON key.
 */
package com.garrorel.club.core_network.dto.health_status

import com.garrorel.club.core_network.dto.common.SymptomResponse
import com.google.gson.annotations.SerializedName

class HealthStatusResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("symptoms")
    val symptoms: List<SymptomResponse>
)
