/*
 * Immutable snapshot of a user's profile: personal and body data, daily wake, meal and sleep times
 * as Calendar values, lifestyle and health assistants; every field except id, isHealthAssistant
 * and healthAssistants may be null.
 */
package com.garrorel.club.core_entity.profile

import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.Sex

import java.util.Calendar

data class Profile(
    val id: Long,
    val name: String?,
    val lastName: String?,
    val phone: String?,
    val sex: Sex?,
    val weight: Int?,
    val age: Int?,
    val height: Int?,
    val wakeup: Calendar?,
    val breakfast: Calendar?,
    val lunch: Calendar?,
    val dinner: Calendar?,
    val sleep: Calendar?,
    val lifestyle: Lifestyle?,
    val isHealthAssistant: Boolean,
    val city: String?,
    val avatarUrl: String?,
    val healthAssistants: List<HealthAssistant>,
)
