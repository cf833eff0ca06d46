/*
 * Declares a dependency that supplies the PreferencesManager from core_persistence.
 */
package com.garrorel.club.core_di

import com.garrorel.club.core_persistence.PreferencesManager

interface PersistenceProvider {

    fun providePreferencesManager(): PreferencesManager
}
