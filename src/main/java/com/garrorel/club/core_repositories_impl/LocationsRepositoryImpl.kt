/*
 * Fetches the region and country lists from the locations service and maps each network item to a
 * domain entity. Both requests send the language and country from the stored app locale, or from
 * the device default when that is absent. They are read again on every call, so a changed app
 * locale applies to the next request.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.locations.Region
import com.garrorel.club.core_network.LocationsService
import com.garrorel.club.core_repositories.AppSettingsRepository
import com.garrorel.club.core_repositories.LocationsRepository
import com.garrorel.club.core_repositories_impl.mappers.country.CountryMapper
import com.garrorel.club.core_repositories_impl.mappers.locations.LocationsRegionsMapper

import javax.inject.Inject

class LocationsRepositoryImpl @Inject constructor(
    private val locationsService: LocationsService,
    private val appSettingsRepository: AppSettingsRepository
) : LocationsRepository {

    /**
     * Falls back to the JVM default when either the stored locale or its language code is null,
     * for example "en" on an English device.
     */
    private fun getLanguage(): String {
        return appSettingsRepository.getLocale()?.languageIso ?: java.util.Locale.getDefault().language
    }

    private fun getCountry(): String {
        return appSettingsRepository.getLocale()?.countryIso ?: java.util.Locale.getDefault().country
    }

    override suspend fun getRegionList(): List<Region> {
        return locationsService.getRegionList(getLanguage(), getCountry()).list
            .map { LocationsRegionsMapper().invoke(it) }
    }

    override suspend fun getCountriesList(): List<Country> {
        return locationsService.getCountriesList(getLanguage(), getCountry()).list
            .map { CountryMapper().invoke(it) }
    }

}
