/*
 * Maps a treatment program response to TreatmentProgram, keeping id, name and percent and turning
 * the finish time into a Calendar.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.TreatmentProgram
import com.garrorel.club.core_network.dto.client.TreatmentProgramResponse
import java.util.Calendar

class TreatmentProgramMapper {

    operator fun invoke(response: TreatmentProgramResponse): TreatmentProgram =
        TreatmentProgram(
            id = response.id,
            name = response.name,
            finishTime = Calendar.getInstance().apply {
                // finishTime is read as seconds, so it is scaled to epoch milliseconds, for
                // example 1,700,000,000 s becomes 1,700,000,000,000 ms. Because the constant is a
                // Long, the product is computed as a Long.
                timeInMillis = response.finishTime * MILLIS_IN_SECOND
            },
            percent = response.percent
        )

    companion object {
        private const val MILLIS_IN_SECOND = 1_000L
    }
}
