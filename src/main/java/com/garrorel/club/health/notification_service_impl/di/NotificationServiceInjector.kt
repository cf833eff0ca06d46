/*
 * Builds a fresh component for the service; the cast throws if the Application does not implement
 * AppProviderHolder.
 */
package com.garrorel.club.health.notification_service_impl.di

import android.app.Service

import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Service.getInjector(): NotificationServiceComponent {
    val appProvider = (application as AppProviderHolder).appProvider
    return NotificationServiceComponent.create(appProvider)
}
