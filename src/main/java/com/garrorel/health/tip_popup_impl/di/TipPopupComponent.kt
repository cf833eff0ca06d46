/*
 * Builds the Dagger graph for the tip popup: it draws shared services from an AppProvider, adds
 * the ViewModel factory map and injects TipPopupFragment. Build it through create.
 */
package com.garrorel.health.tip_popup_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.health.tip_popup_impl.di.viewmodel.TipPopupViewModelFactoriesModule
import com.garrorel.health.tip_popup_impl.ui.tip_popup.view.TipPopupFragment

import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [TipPopupViewModelFactoriesModule::class]
)
interface TipPopupComponent {
    fun inject(fragment: TipPopupFragment)

    companion object {
        // build throws if appProvider was not set on the builder.
        fun create(appProvider: AppProvider): TipPopupComponent {
            return DaggerTipPopupComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
