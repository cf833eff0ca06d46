/*
 * Maps a catalog list item response to CatalogProduct by copying code, name, form and image URL,
 * and by pairing price with currency in a MoneyAmount.
 */
package com.garrorel.club.core_repositories_impl.mappers.catalog

import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_network.dto.catalog.CatalogProductResponse

class CatalogProductMapper {

    operator fun invoke(response: CatalogProductResponse): CatalogProduct {
        return CatalogProduct(
            code = response.code,
            name = response.name,
            form = response.form,
            imageUrl = response.imageUrl,
            price = MoneyAmount(response.price, response.currency)
        )
    }
}
