/*
 * Loads catalog data from CatalogService and turns the responses into entity objects through the
 * catalog mappers. Every request carries the country's ISO code and the language from the saved
 * locale. The language is read again on each call, so a locale change applies to the next request.
 * Sections, section products and search results come back as lists, and product details as a
 * single object.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_network.CatalogService
import com.garrorel.club.core_repositories.AppSettingsRepository
import com.garrorel.club.core_repositories.CatalogRepository
import com.garrorel.club.core_repositories_impl.mappers.catalog.CatalogProductDetailsMapper
import com.garrorel.club.core_repositories_impl.mappers.catalog.CatalogProductMapper
import com.garrorel.club.core_repositories_impl.mappers.catalog.CatalogSectionMapper
import javax.inject.Inject

class CatalogRepositoryImpl @Inject constructor(
    private val catalogService: CatalogService,
    private val appSettingsRepository: AppSettingsRepository
) : CatalogRepository {

    /**
     * Returns null when no locale has been saved, and that null is passed on as the language
     * argument.
     */
    private fun getLanguage(): String? {
        return appSettingsRepository.getLocale()?.languageIso
    }


    override suspend fun getSections(country: Country): List<CatalogSection> {
        val categories = catalogService.getSections(
            language = getLanguage(),
            country = country.codeIso
        )
        // Each section is mapped together with the whole response list, so the mapper can consult
        // other entries; an empty list gives an empty result.
        return categories.list.map { child ->
            CatalogSectionMapper().invoke(child, categories.list)
        }
    }

    override suspend fun getSectionProducts(
        sectionCode: String,
        country: Country
    ): List<CatalogProduct> {
        return catalogService.getSectionProducts(
            sectionCode = sectionCode,
            language = getLanguage(),
            country = country.codeIso
        ).list.map { CatalogProductMapper().invoke(it) }
    }

    override suspend fun searchProducts(query: String, country: Country): List<CatalogProduct> {
        // The query is passed by position as the third argument, after the named language and
        // country.
        return catalogService.searchProduct(
            language = getLanguage(),
            country = country.codeIso,
            query
        ).list.map { CatalogProductMapper().invoke(it) }
    }

    override suspend fun getProductDetails(
        productCode: Int,
        country: Country
    ): CatalogProductDetails {
        return CatalogProductDetailsMapper().invoke(
            response = catalogService.getProduct(
                productCode = productCode,
                language = getLanguage(),
                country = country.codeIso
            )
        )
    }
}
