/*
 * Builds a ProgramStage from a stage response and maps each product through a new
 * ProgramProductMapper instance; a missing isActive flag counts as active.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_network.dto.program.ProgramStageResponse

class ProgramStageMapper {

    operator fun invoke(response: ProgramStageResponse) =
        ProgramStage(
            response.id,
            response.name,
            response.description,
            response.duration,
            response.products.map { ProgramProductMapper().invoke(it) },
            response.isActive ?: true
        )
}
