/*
 * Turns a Notification wrapper into a posted system notification on one high-importance channel.
 * Construction registers the channel, which is skipped below API 26. Then showNotification builds
 * a NotificationCompat builder from the wrapper's icon, texts and PendingIntent and posts it
 * through NotificationManagerCompat. Every post gets a fresh random id, so notifications stack
 * rather than replace one another.
 */
package com.garrorel.club.health.notification_service_impl

import com.garrorel.club.health.R
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import java.util.UUID

internal class NotificationCreator(
    private val context: Context,
) {

    private val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * This is read once per post, which gives each notification its own id under the same tag.
     */
    private val uniqueId: Int
        get() = UUID.randomUUID().hashCode()


    init {
        createChannel()
    }

    fun showNotification(notification: Notification) {
        builderFromPushNotification(context, notification).also(this::notify)
    }

    private fun builderFromPushNotification(
        context: Context,
        notification: Notification,
    ): NotificationCompat.Builder {
        // Title and text may be null when the message had no notification payload. The sound and
        // vibration set here apply below API 26; from API 26 the channel's settings govern them.
        return NotificationCompat
            .Builder(context, CHANNEL_ID)
            .setSmallIcon(notification.smallIcon)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(notification.title)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(notification.getPendingIntent(context))
            .setContentText(notification.contentText)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(VIBRATE_PATTERN)
    }

    private fun notify(builder: NotificationCompat.Builder) {
        val notificationTag = getNotificationTag(builder)
        notificationManagerCompat.notify(notificationTag, uniqueId, builder.build())
    }

    private fun getNotificationTag(builder: NotificationCompat.Builder): String {
        // Nothing here puts a value under KEY_NOTIFICATION_TAG into the builder's extras, so the
        // tag resolves to DEFAULT_TAG.
        return builder.extras?.getString(KEY_NOTIFICATION_TAG) ?: DEFAULT_TAG
    }

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.general_notifications_other_title)
            val description = context.getString(R.string.general_notifications_other_desc)
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Creating a channel whose id already exists only updates its name and description, so
            // repeated calls create no duplicate channel.
            NotificationChannel(CHANNEL_ID, name, importance).apply {
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                this.description = description
                notificationManagerCompat.createNotificationChannel(this)
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "aejfawebgq43webrbk"
        private const val KEY_NOTIFICATION_TAG = "KEY_NOTIFICATION_TAG"
        private const val DEFAULT_TAG = "DEFAULT_TAG"
        private val VIBRATE_PATTERN = longArrayOf(1000)
    }

}
