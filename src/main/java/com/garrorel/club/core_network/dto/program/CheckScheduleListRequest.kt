/*
 * Sends schedule ids as a JSON array under the key schedules.
 */
package com.garrorel.club.core_network.dto.program

import com.google.gson.annotations.SerializedName

class CheckScheduleListRequest(
    @field:SerializedName("schedules")
    val scheduleListIds: List<Long>
)
