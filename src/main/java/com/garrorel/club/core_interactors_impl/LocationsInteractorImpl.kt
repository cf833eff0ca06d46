/*
 * Supplies region and country lists by forwarding each request to LocationsRepository on the
 * injected io dispatcher. It returns the repository's list as is, with no filtering, caching or
 * sorting.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.locations.Region
import com.garrorel.club.core_interactors.LocationsInteractor
import com.garrorel.club.core_repositories.LocationsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LocationsInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val locationsRepository: LocationsRepository
) : LocationsInteractor {

    /**
     * withContext suspends the caller until the repository returns, so the list comes back on the
     * caller's own context.
     */
    override suspend fun getRegionList(): List<Region> {
        return withContext(dispatchers.io) {
            locationsRepository.getRegionList()
        }
    }

    override suspend fun getCountriesList(): List<Country> {
        return withContext(dispatchers.io) {
            locationsRepository.getCountriesList()
        }
    }
}
