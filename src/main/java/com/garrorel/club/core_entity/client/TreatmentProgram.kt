/*
 * Carries a treatment program's id, name, Calendar finish time and integer percent, all non-null.
 */
package com.garrorel.club.core_entity.client

import java.io.Serializable
import java.util.Calendar

data class TreatmentProgram(
    val id: Long,
    val name: String,
    val finishTime: Calendar,
    val percent: Int
) : Serializable
