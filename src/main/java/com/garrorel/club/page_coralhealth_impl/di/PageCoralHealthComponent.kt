/*
 * Defines the Dagger component that injects the three page fragments. It takes outside
 * dependencies from an AppProvider and its view-model factory map from the factories module, and
 * each create call builds a new component instance.
 */
package com.garrorel.club.page_coralhealth_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.page_coralhealth_impl.di.viewmodel.PageCoralHealthViewModelFactoriesModule
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.DashboardFragment
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.view.PageCoralHealthFragment
import com.garrorel.club.page_coralhealth_impl.ui.winner.view.WinnerFragment
import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [PageCoralHealthViewModelFactoriesModule::class]
)
interface PageCoralHealthComponent {

    fun inject(fragment: PageCoralHealthFragment)
    fun inject(fragment: DashboardFragment)
    fun inject(fragment: WinnerFragment)


    companion object {
        fun create(appProvider: AppProvider): PageCoralHealthComponent {
            // DaggerPageCoralHealthComponent is generated from this interface; appProvider must be
            // set before build, because AppProvider is a declared component dependency.
            return DaggerPageCoralHealthComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
