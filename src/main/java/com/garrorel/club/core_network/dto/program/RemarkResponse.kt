/*
 * A program remark with its id, its text, a firstDay and a lastDay that may be null.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class RemarkResponse(
    @SerializedName("id")
    val id:Int,
    @SerializedName("remark")
    val remark:String,
    @SerializedName("firstDay")
    val firstDay:Int,
    @SerializedName("lastDay")
    val lastDay:Int?
)
