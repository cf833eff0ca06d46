/*
 * One scheduled entry: Gson maps stage_id to stageId and nests the full ProgramProductResponse for
 * the product due at scheduledAt.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramParticipationScheduleResponse(
    @SerializedName("id")
    val id:Long,
    @SerializedName("stage_id")
    val stageId:Long,
    @SerializedName("scheduledAt")
    val scheduledAt:Long,
    @SerializedName("product")
    val product: ProgramProductResponse,
)
