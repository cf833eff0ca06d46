/*
 * Binds each screen's assisted ViewModel factory into a Dagger map keyed by @ViewModelKey class,
 * so that a requested ViewModel type resolves to the factory able to build it with a
 * SavedStateHandle.
 */
package com.garrorel.club.daily_health_status_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel.DailyHealthStatusViewModel
import com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel.GeneralStatusViewModel
import com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel.SymptomsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface DailyHealthStatusViewModelFactoriesModule {

    /**
     * Each ViewModel needs exactly one entry here. A missing one leaves its class without a
     * factory, and a duplicate key makes Dagger reject the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GeneralStatusViewModel::class)
    fun bindGeneralStatusViewModelFactory(impl: GeneralStatusViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(DailyHealthStatusViewModel::class)
    fun bindDailyHealthStatusViewModelFactory(impl: DailyHealthStatusViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(SymptomsViewModel::class)
    fun bindSymptomsViewModelFactory(impl: SymptomsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
