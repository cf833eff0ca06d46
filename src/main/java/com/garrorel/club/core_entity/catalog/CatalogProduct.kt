/*
 * Describes a catalog list entry: an integer code, name, form, image URL and price.
 */
package com.garrorel.club.core_entity.catalog

import com.garrorel.club.core_entity.MoneyAmount

class CatalogProduct(
    val code: Int,
    val name: String,
    val form: String,
    val imageUrl: String,
    val price: MoneyAmount
)
