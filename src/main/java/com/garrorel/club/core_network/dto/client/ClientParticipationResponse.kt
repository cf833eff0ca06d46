/*
 * Groups one participation record: a treatment program, interactions and latest health, each
 * nullable.
 */
package com.garrorel.club.core_network.dto.client

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so equality is by reference.
 */
class ClientParticipationResponse(
    @SerializedName("treatmentProgram") val treatmentProgram: TreatmentProgramResponse?,
    @SerializedName("interaction") val interaction: List<ClientInteractionResponse>?,
    @SerializedName("userLastHealth") val userLastHealth: UserLastHealthResponse?,
)
