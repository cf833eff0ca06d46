/*
 * A catalog product Gson reads: name, code, form, image, price and currency, with no field
 * nullable.
 */
package com.garrorel.club.core_network.dto.catalog

import com.google.gson.annotations.SerializedName

/**
 * imageUrl comes from the JSON key preview_picture.
 */
class CatalogProductResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("form")
    val form: String,
    @SerializedName("preview_picture")
    val imageUrl: String,
    @SerializedName("price")
    val price: Float,
    @SerializedName("currency")
    val currency: String
)
