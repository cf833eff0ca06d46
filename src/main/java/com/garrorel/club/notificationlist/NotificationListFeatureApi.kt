/*
 * Declares how other code gets the notification list screen as a fragment.
 */
package com.garrorel.club.notificationlist

import androidx.fragment.app.Fragment

interface NotificationListFeatureApi {
    fun getNotificationListFragment(): Fragment
}
