/*
 * Dagger component for the choose-language feature. It takes its dependencies from AppProvider and
 * the view-model factory module, and injects the two fragments.
 */
package com.garrorel.cub.choose_language_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.cub.choose_language_impl.di.viewmodel.ChooseLanguageViewModelFactoriesModule
import com.garrorel.cub.choose_language_impl.ui.choose_language.view.ChooseLanguageFragment
import com.garrorel.cub.choose_language_impl.ui.languages_list.view.LanguagesListFragment

import dagger.Component

@Component(dependencies = [AppProvider::class],
    modules = [ChooseLanguageViewModelFactoriesModule::class])
interface ChooseLanguageComponent {

    fun inject(fragment: ChooseLanguageFragment)
    fun inject(fragment: LanguagesListFragment)


    companion object {

        // appProvider must be set before build because it is a declared component dependency, and
        // each call builds a new, separate component.
        fun create(appProvider: AppProvider): ChooseLanguageComponent {
            return DaggerChooseLanguageComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
