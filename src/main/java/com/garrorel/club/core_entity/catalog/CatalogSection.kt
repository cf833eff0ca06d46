/*
 * Forms a catalog section tree, where each section holds its child sections.
 */
package com.garrorel.club.core_entity.catalog

import java.io.Serializable

class CatalogSection(
    val code: String,
    val name: String,
    val nestedSections: List<CatalogSection>
) : Serializable
