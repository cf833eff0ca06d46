/*
 * Dagger component for the onboarding screen. It takes app-wide bindings from AppProvider, adds
 * the view-model factory map, and injects OnboardingFragment.
 */
package com.garrorel.club.onboarding_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.onboarding_impl.di.viewmodel.OnboardingViewModelFactoriesModule
import com.garrorel.club.onboarding_impl.ui.onboarding.view.OnboardingFragment
import dagger.Component

@Component(dependencies = [AppProvider::class], modules = [OnboardingViewModelFactoriesModule::class])
interface OnboardingComponent {

    fun inject(fragment: OnboardingFragment)

    companion object {

        // Builds a new component on each call, and nothing here keeps it.
        fun create(appProvider: AppProvider): OnboardingComponent {
            return DaggerOnboardingComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}
