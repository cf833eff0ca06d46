/*
 * Gson request body for creating a program. Its stages nest CreateProgramStageRequest items, and
 * remarks is nullable while every other field is required.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

data class CreateProgramRequest(
    @SerializedName("description")
    val description: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("stages")
    val stages: List<CreateProgramStageRequest>,
    @SerializedName("remarks")
    val remarks: List<CreateRemarkRequest>?
)
