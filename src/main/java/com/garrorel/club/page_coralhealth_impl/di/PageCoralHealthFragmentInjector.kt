/*
 * Builds a new component on each call; throws unless the fragment is attached and its application
 * implements AppProviderHolder.
 */
package com.garrorel.club.page_coralhealth_impl.di

import androidx.fragment.app.Fragment
import com.garrorel.club.core_di.app_provider.AppProviderHolder

fun Fragment.getInjector(): PageCoralHealthComponent =
    PageCoralHealthComponent.create((requireActivity().application as AppProviderHolder).appProvider)
