/*
 * Builds a new AuthComponent on each read. requireActivity throws when the fragment is detached,
 * and the cast fails unless the application is an AppProviderHolder.
 */
package com.garrorel.club.auth_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

val Fragment.injector: AuthComponent
    get() {
        val application = requireActivity().application
        val appProvider = (application as AppProviderHolder).appProvider
        return AuthComponent.create(appProvider)
    }
