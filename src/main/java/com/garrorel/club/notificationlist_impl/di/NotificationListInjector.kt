/*
 * Creates a NotificationListComponent from the application's AppProvider; a same-named
 * main-feature extension exists, so imports pick which one applies.
 */
package com.garrorel.club.notificationlist_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Fragment.getInjector(): NotificationListComponent {
    val appProvider = (requireActivity().application as AppProviderHolder).appProvider
    return NotificationListComponent.create(appProvider)
}
