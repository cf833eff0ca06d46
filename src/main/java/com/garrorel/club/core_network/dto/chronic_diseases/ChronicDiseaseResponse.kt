/*
 * One chronic disease read by Gson: id, name, optional description and a marked flag; as a data
 * class, it compares by value.
 */
package com.garrorel.club.core_network.dto.chronic_diseases

import com.google.gson.annotations.SerializedName

data class ChronicDiseaseResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("marked")
    val marked: Boolean,
)
