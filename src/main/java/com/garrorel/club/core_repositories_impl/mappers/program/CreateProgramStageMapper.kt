/*
 * Maps one CreateProgramStage to its request by copying description, duration and name, and
 * converts each product with CreateProgramProductMapper, keeping the products in their original
 * order.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_network.dto.program.CreateProgramStageRequest

class CreateProgramStageMapper {

    operator fun invoke(
        createProgramStage: CreateProgramStage
    ) = CreateProgramStageRequest(
        description = createProgramStage.description,
        duration = createProgramStage.duration,
        name = createProgramStage.name,
        products = createProgramStage.products.map(CreateProgramProductMapper()::invoke)
    )
}
