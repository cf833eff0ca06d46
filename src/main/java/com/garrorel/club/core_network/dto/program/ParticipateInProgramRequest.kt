/*
 * Body for joining a program; Gson sends startDate and finishDate under the JSON names start and
 * finish, plus a health assistant login.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ParticipateInProgramRequest(
    @SerializedName("start")
    val startDate: Long,
    @SerializedName("finish")
    val finishDate: Long,
    @SerializedName("healthAssistantLogin")
    val healthAssistantLogin: String,
)
