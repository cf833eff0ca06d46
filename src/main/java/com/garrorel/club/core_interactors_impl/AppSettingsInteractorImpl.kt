/*
 * Exposes the locale setting as a read-write property whose getter and setter go straight to the
 * settings repository on each access, with no caching here.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_interactors.AppSettingsInteractor
import com.garrorel.club.core_repositories.AppSettingsRepository

import javax.inject.Inject

class AppSettingsInteractorImpl @Inject constructor(
    private val appSettingsRepository: AppSettingsRepository
) : AppSettingsInteractor {

    override var locale: Locale?
        get() = appSettingsRepository.getLocale()
        set(value) = appSettingsRepository.setLocale(value)

}
