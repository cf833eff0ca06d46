/*
 * Passes the Application's app provider to CreateProgramComponent.create; requires an attached
 * fragment and an Application implementing AppProviderHolder, or the call throws.
 */
package com.garrorel.club.create_program_impl.di

import androidx.fragment.app.Fragment
import com.garrorel.club.core_di.app_provider.AppProviderHolder

internal fun getInjector(fragment: Fragment): CreateProgramComponent {
    val appProvider = (fragment.requireActivity().application as AppProviderHolder).appProvider

    return CreateProgramComponent.create(appProvider)
}
