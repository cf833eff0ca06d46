/*
 * Gson-mapped notification entry; as a data class it has value equality, so two entries with
 * identical fields compare equal.
 */
package com.garrorel.club.core_network.dto.notification

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("img")
    val img: String?,
    @SerializedName("is_invite")
    val isInvite: Boolean,
    @SerializedName("is_read")
    val isRead: Boolean,
    @SerializedName("name")
    val name: String
)
