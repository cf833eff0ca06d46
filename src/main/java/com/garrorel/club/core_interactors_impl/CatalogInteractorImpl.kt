/*
 * Wraps catalog repository lookups so that each one runs on the I/O dispatcher and returns its
 * result to the suspended caller. Every query is scoped by a country, which is passed through
 * unchanged. The root-section query is the only one that changes what the repository returns. The
 * product list, search and details calls hand back the repository result as it is.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_repositories.CatalogRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class CatalogInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val catalogRepository: CatalogRepository
) : CatalogInteractor {

    /**
     * Sections with an empty nested list are dropped, and the remaining sections keep their
     * repository order. For example, if three sections come back and only the second has children,
     * the result is just that one. If none have children, the result is an empty list.
     */
    override suspend fun getRootSections(country: Country): List<CatalogSection> {
        return withContext(dispatchers.io) {
            // Only sections that contain nested sections are treated as root sections
            catalogRepository.getSections(country)
                .filter { it.nestedSections.isNotEmpty() }
        }
    }

    override suspend fun getSectionProducts(sectionCode: String, country: Country): List<CatalogProduct> {
        return withContext(dispatchers.io) {
            catalogRepository.getSectionProducts(sectionCode, country)
        }
    }

    override suspend fun searchProducts(query: String, country: Country): List<CatalogProduct> {
        return withContext(dispatchers.io) {
            catalogRepository.searchProducts(query, country)
        }
    }

    override suspend fun getProductDetails(productCode: Int, country: Country): CatalogProductDetails {
        return withContext(dispatchers.io) {
            catalogRepository.getProductDetails(productCode, country)
        }
    }
}
