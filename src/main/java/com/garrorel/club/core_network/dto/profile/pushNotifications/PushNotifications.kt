/*
 * Wraps the single flag that turns push notifications on or off.
 */
package com.garrorel.club.core_network.dto.profile.pushNotifications

import com.google.gson.annotations.SerializedName

data class PushNotifications(
    @field:SerializedName("enabled")
    val enabled: Boolean
)
