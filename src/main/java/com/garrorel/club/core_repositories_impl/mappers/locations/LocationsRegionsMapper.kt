/*
 * Turns a LocationResponse into a Region whose title is the response name and whose locales list
 * every pairing of a country with one of its languages.
 */
package com.garrorel.club.core_repositories_impl.mappers.locations

import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.locations.Region
import com.garrorel.club.core_network.dto.locations.LocationResponse

class LocationsRegionsMapper {
    operator fun invoke(response: LocationResponse): Region {
        return Region(
            title = response.name,
            locales = response.countries
                .flatMap { country ->
                    country.languages.map { language ->
                        country to language
                    }
                }
                .map { (country, language) ->
                    Locale(
                        countryName = country.name,
                        countryIso = country.iso,
                        languageName = language.name,
                        languageIso = language.iso
                    )
                }
        )
    }
}
