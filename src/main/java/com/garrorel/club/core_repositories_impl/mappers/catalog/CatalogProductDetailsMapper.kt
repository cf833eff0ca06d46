/*
 * Turns a catalog product detail response into a CatalogProductDetails entity in one call. Most
 * fields are copied as they are, and the detail fields take the entity's names. Price and currency
 * are combined into a MoneyAmount, and an empty referral link becomes null, so the share link is
 * either absent or non-empty.
 */
package com.garrorel.club.core_repositories_impl.mappers.catalog

import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_network.dto.catalog.CatalogProductDetailResponse

class CatalogProductDetailsMapper {

    operator fun invoke(response: CatalogProductDetailResponse): CatalogProductDetails {
        val code = response.code
        val name = response.name
        val imageUrl = response.imageUrl
        val price = MoneyAmount(response.price, response.currency)
        val detailText = response.detailText
        val form = response.form
        val detailRecommendations = response.detailRecommendations
        val detailContraindications = response.detailContraindications
        val detailStorage = response.detailStorage
        val detailExpires = response.detailExpires
        val detailCountry = response.detailCountry
        val detailSupplement = response.detailSupplement
        // An empty string is replaced by null and a null link stays null, so callers never see an
        // empty share link.
        val referralLink = response.referralLink?.ifEmpty { null }

        return CatalogProductDetails(
            code = code,
            name = name,
            imageUrl = imageUrl,
            price = price,
            detailText = detailText,
            form = form,
            wayToUse = detailRecommendations,
            contraindications = detailContraindications,
            howToStorage = detailStorage,
            expires = detailExpires,
            country = detailCountry,
            structureHtml = detailSupplement,
            shareLink = referralLink
        )
    }
}
