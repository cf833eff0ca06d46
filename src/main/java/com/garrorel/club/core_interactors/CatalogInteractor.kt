/*
 * Catalog contract in which every call is scoped to a Country. It covers root sections, products
 * by section code or search query, and details by product code. getProductDetails can return null,
 * so callers must handle a missing product.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country

interface CatalogInteractor {

    suspend fun getRootSections(country: Country): List<CatalogSection>
    suspend fun getSectionProducts(sectionCode: String, country: Country): List<CatalogProduct>
    suspend fun searchProducts(query: String, country: Country): List<CatalogProduct>

    suspend fun getProductDetails(productCode: Int, country: Country): CatalogProductDetails?

}
