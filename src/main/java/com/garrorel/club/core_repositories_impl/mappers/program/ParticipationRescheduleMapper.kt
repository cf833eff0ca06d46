/*
 * Builds a ProgramReschedule from a Retrofit response with no body, keeping only its HTTP status
 * code and message together with the start and finish dates, which the caller passes in and which
 * are stored unchanged.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ProgramReschedule
import retrofit2.Response
import java.util.Calendar

class ParticipationRescheduleMapper {

    operator fun invoke(response: Response<Unit>, startDate: Calendar, finishDate: Calendar): ProgramReschedule =
        ProgramReschedule(
            code = response.code(),
            message = response.message(),
            startDate = startDate,
            finishDate = finishDate
        )
}
