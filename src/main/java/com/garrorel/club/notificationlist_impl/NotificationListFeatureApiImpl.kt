/*
 * Implements NotificationListFeatureApi by returning a new NotificationListFragment on each call,
 * with no injected dependencies of its own.
 */
package com.garrorel.club.notificationlist_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.notificationlist.NotificationListFeatureApi
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.NotificationListFragment

import javax.inject.Inject

class NotificationListFeatureApiImpl @Inject constructor() : NotificationListFeatureApi {
    override fun getNotificationListFragment(): Fragment = NotificationListFragment.createFragment()
}
