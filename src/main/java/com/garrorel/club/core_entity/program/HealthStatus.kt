/*
 * Holds a dated health status entry of a given type, with a title and a list of symptoms.
 */
package com.garrorel.club.core_entity.program

import com.garrorel.club.core_entity.healthstatus.HealthStatusType
import java.util.Calendar

class HealthStatus(
    val statusType: HealthStatusType,
    val title: String,
    val symptoms: List<String>,
    val date: Calendar
)
