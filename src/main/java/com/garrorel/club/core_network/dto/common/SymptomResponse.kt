/*
 * A symptom as Gson reads it from JSON, with its id and name.
 */
package com.garrorel.club.core_network.dto.common

import com.google.gson.annotations.SerializedName

class SymptomResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
