/*
 * The user profile as Gson reads it from the server's JSON, each value under its snake_case key
 * and isHealthAssistant under its own camel-case key. The annotations sit on the backing fields,
 * which Gson fills by reflection. Every value is declared nullable except id and the
 * health_assistant list, whose items may be null.
 */
package com.garrorel.club.core_network.dto.profile

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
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
    @field:SerializedName("health_assistant")
    val healthAssistant: List<HealthAssistantResponse?>,
    @field:SerializedName("isHealthAssistant")
    val isHealthAssistant: Boolean?,
    @field:SerializedName("city")
    val city: String?,
    @field:SerializedName("avatar")
    val avatar: String?
)
