/*
 * Creates a new MainComponent on each call from the application's AppProvider; needs an attached
 * fragment and an AppProviderHolder application.
 */
package com.garrorel.club.main_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Fragment.getInjector(): MainComponent {
    val appProvider = (requireActivity().application as AppProviderHolder).appProvider
    return MainComponent.create(appProvider)
}
