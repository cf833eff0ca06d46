/*
 * The Dagger component that injects PagerFragment. It takes its dependencies from AppProvider and
 * its view model factories from its own module. create hides the builder that Dagger generates.
 */
package com.garrorel.club.pager_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.pager_impl.di.viewmodel.PagerViewModelFactoriesModule
import com.garrorel.club.pager_impl.ui.pager.view.PagerFragment
import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [PagerViewModelFactoriesModule::class]
)
interface PagerComponent {

    fun inject(fragment: PagerFragment)

    companion object {

        // Builds a new component on every call. Nothing is cached here.
        fun create(appProvider: AppProvider): PagerComponent =
            DaggerPagerComponent
                .builder()
                .appProvider(appProvider)
                .build()
    }
}
