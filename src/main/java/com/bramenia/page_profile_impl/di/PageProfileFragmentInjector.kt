package com.bramenia.page_profile_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

// Builds the feature component from the application's AppProvider.
val Fragment.injector: PageProfileComponent
    get() = (requireActivity().application as AppProviderHolder)
        .appProvider
        .let(PageProfileComponent.Companion::create)
