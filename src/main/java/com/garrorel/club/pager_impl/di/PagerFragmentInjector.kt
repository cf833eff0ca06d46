/*
 * Builds the pager component from the host Application's AppProvider whenever a fragment needs
 * injection.
 */
package com.garrorel.club.pager_impl.di

import androidx.fragment.app.Fragment
import com.garrorel.club.core_di.app_provider.AppProviderHolder

internal val Fragment.injector: PagerComponent
    get() {
        val application = requireActivity().application
        val pagerAppProviderHolder = application as AppProviderHolder
        val appProvider = pagerAppProviderHolder.appProvider
        return PagerComponent.create(appProvider)
    }
