/*
 * Contributes each screen's view-model factory to a Dagger multibound map keyed by view-model
 * class, so a lookup by ViewModel class yields the matching assisted saved-state factory.
 */
package com.garrorel.club.page_coralhealth_impl.di.viewmodel

import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel.DashboardViewModel
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel.PageCoralHealthViewModel
import com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel.WinnerViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PageCoralHealthViewModelFactoriesModule {

    @Binds
    @IntoMap
    @ViewModelKey(PageCoralHealthViewModel::class)
    fun bindPageCoralHealthViewModelFactory(impl: PageCoralHealthViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    fun bindDashboardViewModelFactory(impl: DashboardViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(WinnerViewModel::class)
    fun bindWinnerViewModelFactory(impl: WinnerViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
