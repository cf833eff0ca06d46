/*
 * Full program as Gson reads it, nested in ProgramParticipationResponse, with ProgramStageResponse
 * stages and RemarkResponse remarks. imageUrl, read from picture, and isCoral, createdBy and
 * remarks are nullable, and Gson skips Kotlin null checks, so even a non-null field missing from
 * the JSON comes back null.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("picture")
    val imageUrl:String?,
    @SerializedName("isCoral")
    val isCoral:Boolean?,
    @SerializedName("stages")
    val stages: List<ProgramStageResponse>,
    @SerializedName("createdBy")
    val createdBy:Long?,
    @SerializedName("remarks")
    val remarks:List<RemarkResponse>?
)
