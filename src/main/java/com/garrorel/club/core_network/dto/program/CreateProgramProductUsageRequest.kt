/*
 * One dosing entry: dose is required, while unset timing fields stay null, which Gson leaves out
 * of the JSON unless serializeNulls is enabled.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

data class CreateProgramProductUsageRequest(
    @field:SerializedName("dose")
    val dose: Int,

    @field:SerializedName("exact_time")
    val exactTime: String? = null,

    @field:SerializedName("part_of_the_day")
    val partOfTheDay: String? = null,

    @field:SerializedName("when")
    val takeWhen: String? = null
)
