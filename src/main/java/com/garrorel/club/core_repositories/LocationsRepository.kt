/*
 * Fetches the country and region lists as suspend calls with no filter arguments.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.locations.Region

interface LocationsRepository {
    suspend fun getCountriesList(): List<Country>
    suspend fun getRegionList(): List<Region>
}
