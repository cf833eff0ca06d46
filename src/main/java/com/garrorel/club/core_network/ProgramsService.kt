/*
 * Retrofit declaration for the coral program catalogue grouped by category and for loading one
 * program by id.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.program.CoralProgramCategoryResponse
import com.garrorel.club.core_network.dto.program.ProgramResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProgramsService {

    /**
     * Country is nullable; when it is null, Retrofit omits the query parameter entirely.
     */
    @GET("/v1/program/coral")
    suspend fun getCoralPrograms(@Query("country") country: String?): ListResponse<CoralProgramCategoryResponse>

    @GET("/v1/program/{id}")
    suspend fun getProgram(@Path("id") id: Long): ProgramResponse
}
