/*
 * Gson reads a catalog section into this; the JSON key parent fills parentSectionId and picture
 * fills imageUrl.
 */
package com.garrorel.club.core_network.dto.catalog

import com.google.gson.annotations.SerializedName

class CatalogSectionResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("parent")
    val parentSectionId: Long,
    @SerializedName("picture")
    val imageUrl: String,
)
