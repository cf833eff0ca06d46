/*
 * Retrofit declaration for listing the user's own programs and creating a new one.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.program.CreateProgramRequest
import com.garrorel.club.core_network.dto.program.ProgramResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserProgramsService {
    @GET("/v1/user/program/list")
    suspend fun getUserPrograms(): ListResponse<ProgramResponse>

    /**
     * Wrapped in Response, so an error status does not throw. body() is then null, and callers
     * must check success before reading the created program.
     */
    @POST("/v1/user/program/")
    suspend fun createProgram(
        @Body createProgramRequest: CreateProgramRequest
    ): Response<ProgramResponse>
}
