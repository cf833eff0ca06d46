/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is shown as a system
 * notification and then triggers a background reload of notifications through
 * NotificationInteractor. Dependencies are injected in onCreate, which must run before
 * onMessageReceived touches the lateinit field.
 */
package com.garrorel.club.health.notification_service_impl

import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.health.notification_service_impl.di.getInjector
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class NotificationService : FirebaseMessagingService(), CoroutineScope {

    @Inject
    lateinit var notificationInteractor: NotificationInteractor

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later messages.
     */
    private val scopeJob: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = scopeJob + Dispatchers.Main

    private val notificationCreator by lazy {
        NotificationCreator(this)
    }

    override fun onCreate() {
        super.onCreate()
        getInjector().inject(this)

        notificationCreator.createChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = Notification(remoteMessage)
        notificationCreator.showNotification(notification)

        // This runs on the main dispatcher after the notification is already posted, so showing
        // the notification does not wait for the reload.
        launch {
            notificationInteractor.loadNotifications()
        }
    }

    override fun onNewToken(newToken: String) {
        Timber.d("onNewToken: $newToken")
    }

}
