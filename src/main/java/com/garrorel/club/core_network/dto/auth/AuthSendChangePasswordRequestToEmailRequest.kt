/*
 * Gson body pairing a login with the email address for a password-change request.
 */
package com.garrorel.club.core_network.dto.auth

import com.google.gson.annotations.SerializedName

class AuthSendChangePasswordRequestToEmailRequest(
    @SerializedName("login")
    val login: String,
    @SerializedName("email")
    val email: String
)
