/*
 * Adds MainViewModel.Factory to a Dagger multibound map under the MainViewModel class key, typed
 * as AssistedSavedStateViewModelFactory so any view model's factory fits.
 */
package com.garrorel.club.main_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.main_impl.ui.main.viewmodel.MainViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface MainViewModelFactoriesModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    fun bindsMainViewModelFactory(impl: MainViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

}
