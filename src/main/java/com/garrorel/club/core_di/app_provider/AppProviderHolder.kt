package com.garrorel.club.core_di.app_provider

/**
 * Exposes a single AppProvider through a read-only property to whoever implements it.
 */
interface AppProviderHolder {
    val appProvider: AppProvider
}
