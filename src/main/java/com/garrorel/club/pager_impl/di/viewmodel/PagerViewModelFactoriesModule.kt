/*
 * Registers the pager screen's assisted view-model factory in a Dagger map keyed by view-model
 * class, so code injecting that map can build PagerViewModel with a SavedStateHandle.
 */
package com.garrorel.club.pager_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.pager_impl.ui.pager.viewmodel.PagerViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PagerViewModelFactoriesModule {

    @Binds
    @IntoMap
    @ViewModelKey(PagerViewModel::class)
    fun bindPagerViewModelFactory(impl: PagerViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
