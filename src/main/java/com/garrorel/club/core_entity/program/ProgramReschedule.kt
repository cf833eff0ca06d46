/*
 * Serializable value carrying a code, an optional message, and start and finish calendar dates.
 */
package com.garrorel.club.core_entity.program

import java.io.Serializable
import java.util.Calendar

data class ProgramReschedule(
    val code: Int,
    val message: String?,
    val startDate: Calendar,
    val finishDate: Calendar
) : Serializable
