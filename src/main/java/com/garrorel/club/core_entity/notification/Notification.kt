/*
 * Describes one notification with its creation time and invite and read flags, and image is its
 * only nullable field; copy() shares the same mutable Calendar.
 */
package com.garrorel.club.core_entity.notification

import java.util.Calendar

data class Notification(
        val id: Long,
        val name: String,
        val description: String,
        val createdAt: Calendar,
        val image: String?,
        val isInvite: Boolean,
        val isRead: Boolean
)
