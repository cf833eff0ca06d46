/*
 * Retrofit declaration for location lookups: the country list and the region list, both localised
 * by language and country.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.locations.CountryResponse
import com.garrorel.club.core_network.dto.locations.LocationResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface LocationsService {

    /**
     * Unlike CatalogService, language is non-null here, so both query parameters are always sent.
     */
    @GET("/v1/location/country/list")
    suspend fun getCountriesList(
        @Query("language") language: String,
        @Query("country") country: String
    ): ListResponse<CountryResponse>

    @GET("/v1/location/list")
    suspend fun getRegionList(
        @Query("language") language: String,
        @Query("country") country: String
    ): ListResponse<LocationResponse>
}
