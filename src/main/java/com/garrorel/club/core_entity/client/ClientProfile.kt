/*
 * Holds a client's profile as a Kotlin data class that implements java.io.Serializable, so
 * instances compare by value and can be serialized as a whole.
 */
package com.garrorel.club.core_entity.client

import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.chronic_diseases.ChronicDisease
import com.garrorel.club.core_entity.client.tags.ClientTag
import java.io.Serializable
import java.util.Calendar

/**
 * Only id and tags are non-null, so readers must handle every other field being absent;
 * serializing also needs the list elements to be Serializable.
 */
data class ClientProfile(
    val id: Long,
    val avatar: String?,
    val name: String?,
    val lastName: String?,
    val age: Int?,
    val city: String?,
    val height: Float?,
    val weight: Float?,
    val lifestyle: Lifestyle?,
    val phone: String?,
    val clientParticipation: List<ClientParticipation>?,
    val wakeup: Calendar?,
    val breakfast: Calendar?,
    val lunch: Calendar?,
    val dinner: Calendar?,
    val sleep: Calendar?,
    val chronicDiseases: List<ChronicDisease>?,
    val tags: List<ClientTag>
) : Serializable
