/*
 * Gson body for a password change: login, password, code, serial number, country and locale.
 */
package com.garrorel.club.core_network.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * The language property is written under the JSON key locale.
 */
class AuthChangePasswordRequest(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("serial_number")
    val serialNumber: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("locale")
    val language: String
)
