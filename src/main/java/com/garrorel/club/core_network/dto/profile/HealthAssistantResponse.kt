/*
 * Gson-mapped data class with a health assistant's profile and contact channels; only id and login
 * have non-nullable types, so every other field may be null.
 */
package com.garrorel.club.core_network.dto.profile

import com.google.gson.annotations.SerializedName

data class HealthAssistantResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("login")
    val login: String,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("skype")
    val skype: String?,

    @SerializedName("telegram")
    val telegram: String?,

    @SerializedName("whatsapp")
    val whatsapp: String?,

    @SerializedName("viber")
    val viber: String?,

    @SerializedName("avatar")
    val avatar: String?
)
