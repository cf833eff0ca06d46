/*
 * Holds the user profile that the server returns after an update, with Gson mapping each JSON key
 * onto a Kotlin property. Only id is non-null; every other field is nullable, so callers must
 * handle absent values.
 */
package com.garrorel.club.core_network.dto.profile

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection and does not check Kotlin nullability, so a response
 * missing id gives zero instead of an error.
 */
data class UpdateProfileResponse(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("last_name")
    val lastName: String?,
    @field:SerializedName("phone")
    val phone: String?,
    @field:SerializedName("sex")
    val sex: String?,
    @field:SerializedName("weight")
    val weight: Float?,
    @field:SerializedName("age")
    val age: Int?,
    @field:SerializedName("height")
    val height: Float?,
    @field:SerializedName("wakeup")
    val wakeup: String?,
    @field:SerializedName("breakfast")
    val breakfast: String?,
    @field:SerializedName("lunch")
    val lunch: String?,
    @field:SerializedName("dinner")
    val dinner: String?,
    @field:SerializedName("sleep")
    val sleep: String?,
    @field:SerializedName("lifestyle")
    val lifestyle: String?,
    @field:SerializedName("isHealthAssistant")
    val isHealthAssistant: Boolean?,
    @field:SerializedName("city")
    val city: String?,
    @field:SerializedName("avatar")
    val avatar: String?
)
