/*
 * Retrofit declaration for listing chronic diseases and submitting the user's chosen ones with a
 * PUT.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.chronic_diseases.ChooseChronicDiseaseRequest
import com.garrorel.club.core_network.dto.chronic_diseases.ChronicDiseaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface ChronicDiseasesService {

    @GET("/v1/chronic_diseases/list")
    suspend fun getChronicDiseases(
    ): ListResponse<ChronicDiseaseResponse>

    /**
     * The Unit return discards any body, and an HTTP error is thrown as an exception rather than
     * returned.
     */
    @PUT("/v1/chronic_diseases/choose")
    suspend fun chooseChronicDiseases(
        @Body chooseChronicDiseaseRequest: ChooseChronicDiseaseRequest
    ): Unit
}
