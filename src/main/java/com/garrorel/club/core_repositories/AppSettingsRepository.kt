/*
 * Gets and sets the chosen Locale, with null accepted in both directions.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.locations.Locale

interface AppSettingsRepository {
    fun getLocale(): Locale?
    fun setLocale(locale: Locale?)
}
