/*
 * Dagger component that injects NotificationService, with AppProvider as its only declared
 * dependency. The create function builds a new component on every call, so the Singleton scope
 * holds only within one component.
 */
package com.garrorel.club.health.notification_service_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.health.notification_service_impl.NotificationService

import dagger.Component

import javax.inject.Singleton

@[Singleton Component(dependencies = [AppProvider::class])]
interface NotificationServiceComponent {

    fun inject(notificationService: NotificationService)

    companion object {
        fun create(appProvider: AppProvider): NotificationServiceComponent {
            return DaggerNotificationServiceComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
