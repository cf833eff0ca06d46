/*
 * Converts a NotificationResponse into a Notification, copying its text, flags and image as they
 * are, and turning the createdAt count of seconds into a Calendar.
 */
package com.garrorel.club.core_repositories_impl.mappers.notification

import com.garrorel.club.core_entity.notification.Notification
import com.garrorel.club.core_network.dto.notification.NotificationResponse
import java.util.Calendar
import java.util.Date

class NotificationMapper {
    operator fun invoke(notificationResponse: NotificationResponse): Notification {
        val calendar = Calendar.getInstance().apply {
            // createdAt is read as seconds and scaled to the milliseconds Date expects, so 1500
            // becomes 1,500,000; the Long constant keeps the product a Long.
            time = Date(notificationResponse.createdAt * MILLIS_IN_SECOND)
        }
        return Notification(
            description = notificationResponse.description,
            id = notificationResponse.id,
            image = notificationResponse.img,
            isInvite = notificationResponse.isInvite,
            isRead = notificationResponse.isRead,
            name = notificationResponse.name,
            createdAt = calendar
        )
    }

    companion object {
        private const val MILLIS_IN_SECOND = 1000L
    }
}
