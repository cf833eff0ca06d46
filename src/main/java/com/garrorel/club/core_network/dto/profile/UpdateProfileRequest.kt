/*
 * The profile fields sent to the server through Gson. family goes out under the key last_name, and
 * weight and height are whole numbers here, while the profile response reads them as Float.
 */
package com.garrorel.club.core_network.dto.profile

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("last_name")
    val family: String?,
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("age")
    val age: Int?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("wakeup")
    val wakeup: String?,
    @SerializedName("breakfast")
    val breakfast: String?,
    @SerializedName("lunch")
    val lunch: String?,
    @SerializedName("dinner")
    val dinner: String?,
    @SerializedName("sleep")
    val sleep: String?,
    @SerializedName("lifestyle")
    val lifestyle: String?
)
