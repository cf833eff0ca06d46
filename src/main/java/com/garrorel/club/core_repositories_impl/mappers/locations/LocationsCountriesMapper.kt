/*
 * Copies a CountryResponse's ISO code and name into a Country entity, field for field the same as
 * CountryMapper does.
 */
package com.garrorel.club.core_repositories_impl.mappers.locations

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_network.dto.locations.CountryResponse

class LocationsCountriesMapper {
    operator fun invoke(countryResponse: CountryResponse): Country {
        return Country(
            codeIso = countryResponse.codeIso,
            name = countryResponse.name
        )
    }
}
