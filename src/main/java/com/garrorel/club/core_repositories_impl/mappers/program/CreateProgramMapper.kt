/*
 * Converts a CreateProgram entity into the CreateProgramRequest body, sending only the country's
 * ISO code and passing each stage, and the remark when present, to their own mappers, so a null
 * remark gives null remarks.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.create_program.CreateProgram
import com.garrorel.club.core_network.dto.program.CreateProgramRequest

class CreateProgramMapper {

    operator fun invoke(createProgram: CreateProgram) = CreateProgramRequest(
        name = createProgram.name,
        preview = createProgram.preview,
        description = createProgram.description,
        country = createProgram.country.codeIso,
        stages = createProgram.stages.map(CreateProgramStageMapper()::invoke),
        remarks = createProgram.remark?.let(CreateRemarkMapper()::invoke)
    )
}
