/*
 * Maps a schedule entry to its domain form by turning scheduledAt seconds into a
 * GregorianCalendar, multiplying by 1000, and mapping its product with ProgramProductMapper.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_network.dto.program.ProgramParticipationScheduleResponse
import java.util.GregorianCalendar

class ProgramParticipationScheduleMapper {

    operator fun invoke(response: ProgramParticipationScheduleResponse): ProgramParticipationSchedule =
            ProgramParticipationSchedule(
                    id = response.id,
                    stageId = response.stageId,
                    time = GregorianCalendar().apply { timeInMillis = response.scheduledAt*1000 },
                    product = ProgramProductMapper().invoke(response.product)
            )
}
