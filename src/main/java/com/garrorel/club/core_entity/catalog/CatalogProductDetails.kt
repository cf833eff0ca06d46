/*
 * Carries the full product card. Only code, name, imageUrl and price are required; every field
 * after price may be null, so readers must handle absence.
 */
package com.garrorel.club.core_entity.catalog

import com.garrorel.club.core_entity.MoneyAmount

class CatalogProductDetails(
    val code: Int,
    val name: String,
    val imageUrl: String,
    val price: MoneyAmount,
    val detailText: String?,
    val form: String?,
    val wayToUse: String?,
    val contraindications: String?,
    val howToStorage: String?,
    val expires: String?,
    val country: String?,
    val structureHtml: String?,
    val shareLink: String?
)
