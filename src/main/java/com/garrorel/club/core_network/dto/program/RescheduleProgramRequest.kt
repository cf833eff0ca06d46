/*
 * Body that sends only a new start value under the JSON key start.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class RescheduleProgramRequest(
    @SerializedName("start")
    val startDate:Long
)
