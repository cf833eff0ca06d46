/*
 * Builds the request body for creating a program product; every field is required, and usage holds
 * a list of dosing entries serialized as nested JSON objects.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

data class CreateProgramProductRequest(
    @field:SerializedName("amount")
    val amount: Int,

    @field:SerializedName("code")
    val code: Int,

    @field:SerializedName("currency")
    val currency: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("preview_picture")
    val previewPicture: String,

    @field:SerializedName("price")
    val price: Float,

    @field:SerializedName("usage")
    val usage: List<CreateProgramProductUsageRequest>
)
