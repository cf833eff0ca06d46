/*
 * Gson body for a login: credentials plus the device serial number, country and locale.
 */
package com.garrorel.club.core_network.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * The language property is written under the key locale.
 */
class AuthLoginRequest(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("serial_number")
    val serialNumber: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("locale")
    val language: String
)
