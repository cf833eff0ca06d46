/*
 * Holds one stage of a new program, sent inside CreateProgramRequest.stages, with its own list of
 * CreateProgramProductRequest items.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

data class CreateProgramStageRequest(
    @SerializedName("description")
    val description: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("products")
    val products: List<CreateProgramProductRequest>
)
