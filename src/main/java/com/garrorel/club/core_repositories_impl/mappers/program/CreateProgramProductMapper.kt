/*
 * Flattens a CreateProgramProduct into its request by splitting the MoneyAmount price into
 * separate price and currency fields, sending imageUrl as previewPicture, and expanding the single
 * usage rule into the list of usage requests that CreateProgramProductUsageMapper returns.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_network.dto.program.CreateProgramProductRequest

class CreateProgramProductMapper {

    operator fun invoke(createProgramProduct: CreateProgramProduct): CreateProgramProductRequest =
        CreateProgramProductRequest(
            amount = createProgramProduct.amount,
            code = createProgramProduct.code,
            currency = createProgramProduct.price.currency,
            name = createProgramProduct.name,
            previewPicture = createProgramProduct.imageUrl,
            price = createProgramProduct.price.amount,
            usage =
            CreateProgramProductUsageMapper().invoke(createProgramProduct.usage)

        )
}
