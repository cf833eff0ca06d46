/*
 * Says how one product is taken: part of day, a when string, an optional exact time and an integer
 * dose.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramProductUsageResponse(
    @SerializedName("part_of_the_day")
    val partOfDay:String,
    @SerializedName("when")
    val takeWhen:String,
    @SerializedName("exact_time")
    val exactTime:String?,
    @SerializedName("dose")
    val dose:Int,
)
