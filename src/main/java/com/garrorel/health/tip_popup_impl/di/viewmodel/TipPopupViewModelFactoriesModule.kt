/*
 * Adds the tip popup ViewModel's generated assisted factory to the component's map of ViewModel
 * class to factory, under the shared factory type and keyed by TipPopupViewModel.
 */
package com.garrorel.health.tip_popup_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel.TipPopupViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface TipPopupViewModelFactoriesModule {
    @Binds
    @IntoMap
    @ViewModelKey(TipPopupViewModel::class)
    fun bindTipPopupViewModel(impl: TipPopupViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
