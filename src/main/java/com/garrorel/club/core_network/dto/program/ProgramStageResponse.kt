/*
 * One stage of a program as Gson reads it: its name, description, duration, the products it uses
 * and an optional isActive flag.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramStageResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("products")
    val products: List<ProgramProductResponse>,
    @SerializedName("isActive")
    val isActive: Boolean?
)
