/*
 * Builds a Country entity from a CountryResponse by copying the ISO code and name as they are,
 * with no validation.
 */
package com.garrorel.club.core_repositories_impl.mappers.country

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_network.dto.locations.CountryResponse

class CountryMapper {
    operator fun invoke(countryResponse: CountryResponse): Country {
        return Country(
            codeIso = countryResponse.codeIso,
            name = countryResponse.name
        )
    }
}
