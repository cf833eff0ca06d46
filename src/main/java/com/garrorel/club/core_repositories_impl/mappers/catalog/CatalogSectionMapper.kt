/*
 * Builds a section tree from a flat list. A section's children are the list entries whose
 * parentSectionId equals its id, each mapped recursively against the same list, and with no match
 * nestedSections is empty.
 */
package com.garrorel.club.core_repositories_impl.mappers.catalog

import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_network.dto.catalog.CatalogSectionResponse

class CatalogSectionMapper {

    operator fun invoke(
        dto: CatalogSectionResponse,
        sections: List<CatalogSectionResponse>
    ): CatalogSection = CatalogSection(
        code = dto.code,
        name = dto.name,
        nestedSections = sections
            .filter { it.parentSectionId == dto.id }
            .map { CatalogSectionMapper().invoke(it, sections) }
    )
}
