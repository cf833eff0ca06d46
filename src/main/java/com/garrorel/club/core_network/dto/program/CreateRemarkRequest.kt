/*
 * Wraps one remark text for the remarks list of CreateProgramRequest.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

data class CreateRemarkRequest(
    @SerializedName("remark")
    val remark: String
)
