/*
 * Gson maps a JSON record with id, name, created_at and a symptoms list; created_at lands in the
 * camel-case createdAt field.
 */
package com.garrorel.club.core_network.dto.program

import com.garrorel.club.core_network.dto.common.SymptomResponse
import com.google.gson.annotations.SerializedName

class ProgramParticipationProgramHealthsResponse(
    @SerializedName("id")
    val id:Int,
    @SerializedName("name")
    val name:String,
    @SerializedName("created_at")
    val createdAt:Long,
    @SerializedName("symptoms")
    val symptoms:List<SymptomResponse>
)
