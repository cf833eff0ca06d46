/*
 * Adds NotificationListViewModel.Factory to a Dagger multibound map under the
 * NotificationListViewModel class key, typed as AssistedSavedStateViewModelFactory so factories
 * for different view models share one map type.
 */
package com.garrorel.club.notificationlist_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel.NotificationListViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface NotificationListViewModelFactoriesModule {

    @Binds
    @IntoMap
    @ViewModelKey(NotificationListViewModel::class)
    fun bindNotificationListViewModelFactory(
        impl: NotificationListViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

}
