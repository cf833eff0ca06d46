/*
 * Gson fills these fields from JSON keys id, name and symptoms, parsing each symptom as
 * SymptomResponse.
 */
package com.garrorel.club.core_network.dto.client

import com.garrorel.club.core_network.dto.common.SymptomResponse
import com.google.gson.annotations.SerializedName

data class UserLastHealthResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("symptoms") val symptoms: List<SymptomResponse>
)
