/*
 * Builds a new component from the application's AppProvider. The fragment must be attached, and
 * its application must implement AppProviderHolder.
 */
package com.garrorel.club.daily_health_status_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Fragment.getInjector() : DailyHealthStatusComponent {
    val activity = requireActivity()
    val appProvider = (activity.application as AppProviderHolder).appProvider
    return DailyHealthStatusComponent.create(appProvider)
}
