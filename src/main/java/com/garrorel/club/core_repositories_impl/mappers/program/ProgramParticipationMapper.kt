/*
 * Maps a participation response to a ProgramParticipation. It returns null when the nested program
 * fails to map, so the whole participation is dropped rather than holding no program.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_network.dto.program.ProgramParticipationResponse
import java.util.Calendar
import java.util.Date

class ProgramParticipationMapper {

    operator fun invoke(response: ProgramParticipationResponse): ProgramParticipation? {

        val program = ProgramMapper().invoke(response.program) ?: return null

        return ProgramParticipation(
            id = response.id,
            startDate = getCalendarWithTime(response.startTimestamp),
            finishDate = getCalendarWithTime(response.finishTimestamp),
            progress = response.progress / 100.0f,
            finishAheadDate = response.finishAheadTimestamp?.let {
                getCalendarWithTime(it)
            },
            program = program,
            actualRemarks = response.actualRemarks
                ?.map(ProgramRemarkMapper()::invoke)
        )
    }

    /**
     * Timestamps are in seconds and are multiplied by 1000 to get milliseconds, so 90 becomes
     * 90000. The result is set on a new Calendar in the device's default time zone.
     */
    private fun getCalendarWithTime(timestamp: Long): Calendar {
        return Calendar.getInstance().apply {
            time = Date(timestamp * MILLIS_IN_SECOND)
        }
    }

    companion object {
        private const val MILLIS_IN_SECOND = 1000L
    }
}
