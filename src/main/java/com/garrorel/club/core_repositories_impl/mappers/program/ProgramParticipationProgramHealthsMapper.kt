/*
 * Converts a health record response into a HealthStatus. The numeric id selects the status type,
 * the name becomes the title, symptom names are kept in order, and createdAt seconds become a
 * Calendar.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.healthstatus.HealthStatusType
import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_network.dto.program.ProgramParticipationProgramHealthsResponse
import java.util.Calendar

class ProgramParticipationProgramHealthsMapper {

    operator fun invoke(response: ProgramParticipationProgramHealthsResponse): HealthStatus {

        val type = mapCodeToHealthStatusType(code = response.id)
        val comment = response.name
        val symptoms = response.symptoms.map { it.name }
        val date = getCalendarDate(time = response.createdAt)

        return HealthStatus(
            statusType = type,
            title = comment,
            symptoms = symptoms,
            date = date
        )
    }

    /**
     * Codes 1 to 5 run from great to needing help. Any other code, including 0 or a negative
     * value, falls back to WEAKENED_STATUS, the same result as code 3.
     */
    private fun mapCodeToHealthStatusType(code: Int) = when(code) {
        1 -> HealthStatusType.GREAT_STATUS
        2 -> HealthStatusType.GOOD_STATUS
        3 -> HealthStatusType.WEAKENED_STATUS
        4 -> HealthStatusType.BAD_STATUS
        5 -> HealthStatusType.NEED_HELP_STATUS
        else -> HealthStatusType.WEAKENED_STATUS
    }

    /**
     * createdAt is in seconds, so 60 becomes 60000 milliseconds.
     */
    private fun getCalendarDate(time: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = time * SECONDS_TO_MILLIS_MULTIPLIER
    }

    companion object {
        private const val SECONDS_TO_MILLIS_MULTIPLIER = 1000L
    }
}
