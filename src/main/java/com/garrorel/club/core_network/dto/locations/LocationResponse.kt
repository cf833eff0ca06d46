/*
 * Gson-mapped location with a name and a list of countries, each country carrying its own
 * languages through the nested types below.
 */
package com.garrorel.club.core_network.dto.locations

import com.google.gson.annotations.SerializedName

class LocationResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("countries")
    val countries: List<CountryResponse>
) {
    /**
     * Reads the JSON alpha2 key into iso, unlike the top-level CountryResponse, which uses
     * code_iso.
     */
    class CountryResponse(
        @SerializedName("name")
        val name: String,
        @SerializedName("alpha2")
        val iso: String,
        @SerializedName("languages")
        val languages: List<LanguageResponse>
    )

    /**
     * Reads the JSON lang_name key into name.
     */
    class LanguageResponse(
        @SerializedName("lang_name")
        val name: String,
        @SerializedName("iso")
        val iso: String
    )
}
