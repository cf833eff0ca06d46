/*
 * Records one run of a program with its dates, progress, optional early finish date and remarks.
 */
package com.garrorel.club.core_entity.program

import java.io.Serializable
import java.util.Calendar

data class ProgramParticipation(
    val id: Long,
    val startDate: Calendar,
    val finishDate: Calendar,
    val progress: Float,
    val finishAheadDate: Calendar?,
    val program: Program,
    val actualRemarks: List<ProgramRemark>?
) : Serializable
