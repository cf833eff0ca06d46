/*
 * Notification contract with flows of the list and an unread flag, a one-shot load, and marking
 * one notification as read by id.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.notification.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationInteractor {

    val notificationsFlow: Flow<List<Notification>>
    val hasUnreadNotificationsFlow: Flow<Boolean>

    suspend fun loadNotifications(): List<Notification>
    suspend fun readNotification(notificationId: Long)

}
