/*
 * Gson-mapped full client profile covering identity, body measurements, lifestyle, phone, daily
 * routine times, participation history, chronic diseases and tags. Almost every property is
 * nullable, so consumers must handle absent values.
 */
package com.garrorel.club.core_network.dto.client

import com.garrorel.club.core_network.dto.client.tags.ClientTagResponse
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "labels" fills the tags property. Only id and tags are non-null types, but Gson
 * leaves missing keys at their default of 0 or null regardless of Kotlin nullability. The routine
 * times wakeup through sleep stay raw strings.
 */
data class ClientProfileResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("age") val age: Int?,
    @SerializedName("city") val city: String?,
    @SerializedName("height") val height: Float?,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("lifestyle") val lifestyle: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("participation") val participation: List<ClientParticipationResponse>?,
    @SerializedName("wakeup") val wakeup: String?,
    @SerializedName("breakfast") val breakfast: String?,
    @SerializedName("lunch") val lunch: String?,
    @SerializedName("dinner") val dinner: String?,
    @SerializedName("sleep") val sleep: String?,
    @SerializedName("chronicDiseases") val chronicDiseases: List<ChronicDiseaseResponse>?,
    @SerializedName("labels") val tags: List<ClientTagResponse>,
)
