/*
 * Defines the Dagger component that injects NotificationListFragment, drawing outside dependencies
 * from AppProvider and view-model factories from NotificationListViewModelFactoriesModule.
 */
package com.garrorel.club.notificationlist_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.notificationlist_impl.di.viewmodel.NotificationListViewModelFactoriesModule
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.NotificationListFragment

import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [NotificationListViewModelFactoriesModule::class]
)
interface NotificationListComponent {

    fun inject(fragment: NotificationListFragment)

    companion object {

        // Creates a new, separate component on every call from the given provider.
        fun create(appProvider: AppProvider): NotificationListComponent {
            return DaggerNotificationListComponent
                .builder()
                .appProvider(appProvider)
                .build()
        }
    }

}
