/*
 * Describes a program category with a name, two gradient colour strings and its nested programs,
 * which Gson parses as ProgramResponse items.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class CoralProgramCategoryResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("gradientColorFirst")
    val gradientFirst: String,

    @SerializedName("gradientColorSecond")
    val gradientSecond: String,

    @SerializedName("programs")
    val programs: List<ProgramResponse>
)
