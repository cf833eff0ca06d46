/*
 * Loads notifications once or observes them as a Flow, and marks a single notification read by its
 * id.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.notification.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    suspend fun loadNotifications(): List<Notification>
    fun getNotificationsFlow(): Flow<List<Notification>>
    suspend fun readNotification(notificationId: Long)
}
