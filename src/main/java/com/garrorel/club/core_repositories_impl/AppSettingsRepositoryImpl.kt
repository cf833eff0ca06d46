/*
 * Reads and writes the app's locale by passing straight through to PreferencesManager, so
 * getLocale returns whatever locale was last set, including null.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_repositories.AppSettingsRepository
import javax.inject.Inject

class AppSettingsRepositoryImpl @Inject constructor(
    private val preferencesManager: PreferencesManager,
) : AppSettingsRepository {

    override fun getLocale(): Locale? {
        return preferencesManager.locale
    }

    override fun setLocale(value: Locale?) {
        preferencesManager.locale = value
    }
}
