/*
 * Declares the Dagger graph for the daily health status screens. It takes AppProvider as its only
 * dependency and installs the module that maps ViewModel classes to their assisted factories. It
 * injects the three fragments.
 */
package com.garrorel.club.daily_health_status_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.daily_health_status_impl.di.viewmodel.DailyHealthStatusViewModelFactoriesModule
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view.DailyHealthStatusFragment
import com.garrorel.club.daily_health_status_impl.ui.general_status.view.GeneralStatusFragment
import com.garrorel.club.daily_health_status_impl.ui.symptoms.view.SymptomsFragment

import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [DailyHealthStatusViewModelFactoriesModule::class]
)
interface DailyHealthStatusComponent {

    fun inject(dailyHealthStatusFragment: DailyHealthStatusFragment)
    fun inject(dailyHealthStatusFragment: GeneralStatusFragment)
    fun inject(dailyHealthStatusFragment: SymptomsFragment)

    companion object {
        fun create(
            appProvider: AppProvider
        ): DailyHealthStatusComponent {
            // Builds a new component on every call, with no caching. The builder needs the
            // AppProvider before build.
            return DaggerDailyHealthStatusComponent
                .builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
