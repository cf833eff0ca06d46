/*
 * Gson reads the access and refresh tokens into this, each paired with a Long expiry date.
 */
package com.garrorel.club.core_network.dto.auth

import com.google.gson.annotations.SerializedName

class AuthLoginResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("access_expire_date")
    val accessExpiresAt: Long,
    @SerializedName("refresh_expire_date")
    val refreshExpiresAt: Long
)
