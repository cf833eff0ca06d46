/*
 * Defines the Dagger component that injects MainFragment, taking outside dependencies from
 * AppProvider and view-model factories from MainViewModelFactoriesModule.
 */
package com.garrorel.club.main_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.main_impl.di.viewmodel.MainViewModelFactoriesModule
import com.garrorel.club.main_impl.ui.main.view.MainFragment

import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [MainViewModelFactoriesModule::class]
)
interface MainComponent {

    fun inject(fragment: MainFragment)

    companion object {

        // Builds a new, separate component on every call from the given provider.
        fun create(appProvider: AppProvider): MainComponent {
            return DaggerMainComponent
                .builder()
                .appProvider(appProvider)
                .build()
        }
    }

}
