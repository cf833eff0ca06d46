/*
 * Contract that loads the country and region lists.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.locations.Region

interface LocationsInteractor {

    suspend fun getCountriesList(): List<Country>
    suspend fun getRegionList(): List<Region>

}
