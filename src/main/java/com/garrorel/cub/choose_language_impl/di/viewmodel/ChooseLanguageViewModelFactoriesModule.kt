/*
 * Adds the choose-language and languages-list assisted factories to the Dagger map keyed by
 * view-model class, which the component takes in as a module.
 */
package com.garrorel.cub.choose_language_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel.ChooseLanguageViewModel
import com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel.LanguagesListViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ChooseLanguageViewModelFactoriesModule {

    /**
     * Each key must differ, since Dagger rejects two bindings under the same map key.
     */
    @ViewModelKey(ChooseLanguageViewModel::class)
    @Binds
    @IntoMap
    fun bindChooseLanguageViewModelFactory(impl: ChooseLanguageViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @ViewModelKey(LanguagesListViewModel::class)
    @Binds
    @IntoMap
    fun bindLanguageListViewModelFactory(impl: LanguagesListViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}
