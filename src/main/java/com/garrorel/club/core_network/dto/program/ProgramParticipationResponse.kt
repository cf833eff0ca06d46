/*
 * Gson maps one participation: the start and finish timestamps, percent into progress, the nested
 * ProgramResponse from treatmentProgram, and actualRemarks; finishAheadTimestamp and actualRemarks
 * may be null.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramParticipationResponse(
    @SerializedName("id")
    val id:Long,
    @SerializedName("start")
    val startTimestamp: Long,
    @SerializedName("finish")
    val finishTimestamp: Long,
    @SerializedName("percent")
    val progress:Int,
    @SerializedName("finished_ahead_of_schedule")
    val finishAheadTimestamp:Long?,
    @SerializedName("treatmentProgram")
    val program: ProgramResponse,
    @SerializedName("actualRemarks")
    val actualRemarks:List<RemarkResponse>?
)
