/*
 * Maps a ProgramResponse to a Program and sends stages and the optional remarks through their own
 * mappers. Any exception during mapping is wrapped with the program id, logged through Timber and
 * reported to Sentry. The result is then null, so callers using mapNotNull skip the malformed
 * program while the rest still map.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_network.dto.program.ProgramResponse
import io.sentry.Sentry
import timber.log.Timber

class ProgramMapper {

    operator fun invoke(response: ProgramResponse): Program? = try {
        val stages = response.stages.map { ProgramStageMapper().invoke(it) }
        val remarks = response.remarks?.map(ProgramRemarkMapper()::invoke)
        Program(
            id = response.id,
            name = response.name,
            preview = response.preview,
            description = response.description,
            country = Country(
                codeIso = response.country,
                name = ""
            ),
            imageUrl = response.imageUrl,
            isCoral = response.isCoral ?: false,
            durationInDays = response.stages.sumOf { it.duration },
            stages = stages,
            createdBy = response.createdBy,
            remarks = remarks
        )

    } catch (e: Exception) {
        // Malformed programs are reported and skipped instead of failing the whole mapping
        val exception = Exception("Program id=${response.id}; ${e.message}", e)
        Timber.e(exception)
        Sentry.captureException(exception)
        null
    }
}
