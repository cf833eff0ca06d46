/*
 * Loads notifications from the network, maps them to domain entities and caches the latest list in
 * a shared flow that observers collect. readNotification needs loadNotifications to have run
 * first, since it waits for the cached list, marks one entry read and republishes it.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.notification.Notification
import com.garrorel.club.core_network.NotificationService
import com.garrorel.club.core_repositories.NotificationRepository
import com.garrorel.club.core_repositories_impl.mappers.notification.NotificationMapper

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class NotificationRepositoryImpl @Inject constructor(
    private val notificationService: NotificationService
) : NotificationRepository {

    /**
     * With replay = 1, late collectors get only the newest list at once; DROP_OLDEST means emit
     * never suspends and a newer list replaces the old.
     */
    private val notificationsFlow = MutableSharedFlow<List<Notification>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getNotificationsFlow(): Flow<List<Notification>> {
        return notificationsFlow
    }

    override suspend fun loadNotifications(): List<Notification> {
        return notificationService.getNotifications()
            .list
            .map { NotificationMapper().invoke(it) }
            .also {
                notificationsFlow.emit(it)
            }
    }

    override suspend fun readNotification(notificationId: Long) {
        notificationService.readNotification(notificationId)
        // first() suspends until some list has been emitted, then returns the replayed latest one.
        val newList = notificationsFlow.first()
            .map { notification ->
                if (notificationId == notification.id){
                    notification.copy(isRead = true)
                } else{
                    notification
                }
            }
        notificationsFlow.emit(newList)
    }
}
