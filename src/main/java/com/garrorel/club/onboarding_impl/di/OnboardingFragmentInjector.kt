/*
 * Builds a new onboarding component from the Application, which must implement AppProviderHolder
 * or the cast throws.
 */
package com.garrorel.club.onboarding_impl.di

import androidx.fragment.app.Fragment
import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Fragment.getInjector(): OnboardingComponent {
    val appProvider = (requireActivity().application as AppProviderHolder).appProvider
    return OnboardingComponent.create(appProvider)
}
