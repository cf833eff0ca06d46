/*
 * Product as nested in ProgramParticipationScheduleResponse, with price as a Float beside its
 * currency string. Gson renames preview_picture to imageUrl and usage to usages, the list of
 * ProgramProductUsageResponse dosing entries.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramProductResponse(
    @SerializedName("id")
    val id:Long,
    @SerializedName("code")
    val code:Int,
    @SerializedName("price")
    val price:Float,
    @SerializedName("currency")
    val currency:String,
    @SerializedName("name")
    val name:String,
    @SerializedName("preview_picture")
    val imageUrl:String,
    @SerializedName("amount")
    val amount:Int,
    @SerializedName("usage")
    val usages:List<ProgramProductUsageResponse>
)
