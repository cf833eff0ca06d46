/*
 * Lets any Fragment build the clients component from the application's AppProvider.
 */
package com.garrorel.club.page_clients_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

val Fragment.injector: PageClientsComponent
    get() {
        // requireActivity throws when the fragment is detached, and the cast throws if the
        // Application does not implement AppProviderHolder.
        val appProvider = (requireActivity().application as AppProviderHolder).appProvider

        // A new component is created on every read of this property.
        return PageClientsComponent.create(appProvider)
    }
