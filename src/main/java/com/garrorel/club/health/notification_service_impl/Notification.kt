/*
 * Wraps one incoming Firebase RemoteMessage and exposes what a system notification needs from it:
 * an icon, the title and body of the notification payload, and a PendingIntent that opens the
 * app's activity. NotificationCreator reads these members while building the notification. Title
 * and text are read anew on each access, and they are null when the message carries no
 * notification payload.
 */
package com.garrorel.club.health.notification_service_impl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.garrorel.club.health.R

import com.google.firebase.messaging.RemoteMessage

internal class Notification(
    private val remoteMessage: RemoteMessage,
) {
    val smallIcon = R.drawable.uikit_ic_18_push_notification

    val title: String?
        get() = getTitleFromNotification()

    val contentText: String?
        get() = getMessageFromNotification()

    private fun getTitleFromNotification(): String? {
        return remoteMessage.notification?.title
    }

    private fun getMessageFromNotification(): String? {
        return remoteMessage.notification?.body
    }

    fun getPendingIntent(context: Context): PendingIntent {
        val intent = Intent(APP_ACTIVITY_ACTION)
        // The eventId from the data payload is passed on as an extra only when it is present;
        // otherwise the intent carries no extras.
        if (remoteMessage.data.containsKey(NOTIFICATION_EVENT_ID)) {
            intent.putExtra(NOTIFICATION_EVENT_ID, remoteMessage.data.getValue(NOTIFICATION_EVENT_ID).toString())
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Each eventId has its own request code, so FLAG_UPDATE_CURRENT rewrites only the extras
        // of notifications with the same eventId.
        val requestCode = remoteMessage.data[NOTIFICATION_EVENT_ID]?.hashCode() ?: NOTIFICATION_REQUEST_ID
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // FLAG_IMMUTABLE only exists from API 23.
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        const val APP_ACTIVITY_ACTION = "com.garrorel.club.health.APP_ACTIVITY_ACTION"

        const val NOTIFICATION_REQUEST_ID = 1
        const val NOTIFICATION_EVENT_ID = "eventId"
    }
}
