/*
 * Maps a product response to a ProgramProduct, combining price and currency into a MoneyAmount and
 * converting usages through ProgramProductUsageMapper.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.program.ProgramProduct
import com.garrorel.club.core_network.dto.program.ProgramProductResponse

class ProgramProductMapper {

    operator fun invoke(response: ProgramProductResponse): ProgramProduct =
        ProgramProduct(
            id = response.id,
            code = if (response.code == 0) null else response.code,
            name = response.name,
            price = MoneyAmount(response.price, response.currency),
            imageUrl = response.imageUrl,
            amount = response.amount,
            usage = ProgramProductUsageMapper().invoke(response.usages)
        )
}
