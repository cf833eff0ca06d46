/*
 * Reads the product catalog for a given Country: sections, the products of a section identified by
 * its code, a text search, and one product's details looked up by an integer code.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country

interface CatalogRepository {
    suspend fun getSections(country: Country): List<CatalogSection>
    suspend fun getSectionProducts(sectionCode: String, country: Country): List<CatalogProduct>
    suspend fun searchProducts(query: String, country: Country): List<CatalogProduct>
    suspend fun getProductDetails(productCode: Int, country: Country): CatalogProductDetails
}
