/*
 * Gson-mapped request body; the language property is sent under the locale key.
 */
package com.garrorel.club.core_network.dto.profile

import com.google.gson.annotations.SerializedName

class ChangeLocaleRequest(
    @SerializedName("country")
    val country: String,

    @SerializedName("locale")
    val language: String
)
