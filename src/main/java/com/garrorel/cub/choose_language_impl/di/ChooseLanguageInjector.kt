/*
 * Builds a new ChooseLanguageComponent on each access; it needs an attached fragment whose
 * Application implements AppProviderHolder.
 */
package com.garrorel.cub.choose_language_impl.di

import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder

val Fragment.injector: ChooseLanguageComponent
    get() = this.requireActivity().application.let {
        (it as AppProviderHolder).appProvider
    }.let {
        ChooseLanguageComponent.create(it)
    }
