/*
 * Schedules one product at a set time within a program stage.
 */
package com.garrorel.club.core_entity.program

import java.util.Calendar

class ProgramParticipationSchedule(
    val id: Long,
    val stageId: Long,
    val time: Calendar,
    val product: ProgramProduct
)
