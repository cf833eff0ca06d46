/*
 * Gson-mapped country that reads its ISO code from the code_iso JSON key.
 */
package com.garrorel.club.core_network.dto.locations

import com.google.gson.annotations.SerializedName

class CountryResponse(
    @SerializedName("code_iso")
    val codeIso: String,
    @SerializedName("name")
    val name: String
)
