/*
 * Connects notification data from NotificationRepository to callers in two ways. Both flows read
 * the repository's notification stream, while loading and marking as read run as suspend calls on
 * the injected io dispatcher. The flows are getters, so each access asks the repository for the
 * flow again.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.notification.Notification
import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.core_repositories.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class NotificationInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val notificationRepository: NotificationRepository,
) : NotificationInteractor {
    override val notificationsFlow: Flow<List<Notification>> get() =
        notificationRepository.getNotificationsFlow()

    /**
     * Emits true when at least one notification in the latest list is unread. An empty list maps
     * to false because any finds no match.
     */
    override val hasUnreadNotificationsFlow: Flow<Boolean> get() =
        notificationRepository.getNotificationsFlow().map {
            it.any { notification ->
                !notification.isRead
            }
        }

    override suspend fun loadNotifications(): List<Notification> = withContext(dispatchers.io) {
        notificationRepository.loadNotifications()
    }

    override suspend fun readNotification(notificationId: Long) = withContext(dispatchers.io) {
        notificationRepository.readNotification(notificationId)
    }
}
