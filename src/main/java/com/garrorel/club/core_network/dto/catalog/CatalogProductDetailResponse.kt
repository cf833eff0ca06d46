/*
 * Gson reads one catalog product's full details into this: name, numeric code, price with
 * currency, preview image, descriptive texts and a referral link.
 */
package com.garrorel.club.core_network.dto.catalog

import com.google.gson.annotations.SerializedName

/**
 * Only name, code, price, currency and imageUrl are non-null, while form, every detail text and
 * the referral link may be absent; imageUrl is read from the JSON key preview_picture.
 */
class CatalogProductDetailResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("price")
    val price: Float,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("form")
    val form: String?,
    @SerializedName("preview_picture")
    val imageUrl: String,
    @SerializedName("detail_text")
    val detailText: String?,
    @SerializedName("detail_recommendations")
    val detailRecommendations: String?,
    @SerializedName("detail_contraindications")
    val detailContraindications: String?,
    @SerializedName("detail_storage")
    val detailStorage: String?,
    @SerializedName("detail_exp")
    val detailExpires: String?,
    @SerializedName("detail_components")
    val detailComponents: String?,
    @SerializedName("detail_country")
    val detailCountry: String?,
    @SerializedName("detail_supplement")
    val detailSupplement: String?,
    @SerializedName("referral_link")
    val referralLink: String?
)
