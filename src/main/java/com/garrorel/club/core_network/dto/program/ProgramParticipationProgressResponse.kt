/*
 * Holds only the percent value that Gson reads from a participation progress response.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class ProgramParticipationProgressResponse(
    @SerializedName("percent")
    val percent:Int
)
