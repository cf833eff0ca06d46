/*
 * Gson body carrying the chosen chronic diseases as a list of Longs.
 */
package com.garrorel.club.core_network.dto.chronic_diseases

import com.google.gson.annotations.SerializedName

data class ChooseChronicDiseaseRequest(
    @SerializedName("chosen")
    val chosen: List<Long>,
)
