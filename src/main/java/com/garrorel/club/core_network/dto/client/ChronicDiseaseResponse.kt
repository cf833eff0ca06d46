/*
 * Gson-mapped chronic disease entry, where both id and name may be absent.
 */
package com.garrorel.club.core_network.dto.client

import com.google.gson.annotations.SerializedName

data class ChronicDiseaseResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
)
