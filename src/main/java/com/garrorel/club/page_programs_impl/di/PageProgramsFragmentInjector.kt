/*
 * Builds a new programs component from the app's AppProvider; the fragment must be attached, and
 * its application must implement AppProviderHolder.
 */
package com.garrorel.club.page_programs_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun getInjector(fragment: Fragment): PageProgramsComponent {
    return PageProgramsComponent.create(
        (fragment.requireActivity().application as AppProviderHolder).appProvider
    )
}
