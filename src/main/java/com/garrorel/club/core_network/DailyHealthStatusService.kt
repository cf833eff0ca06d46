/*
 * Retrofit declaration for the daily health survey: the answer options, submitting or skipping an
 * answer, and asking whether an answer is still needed.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.health_status.ChooseHealthAnswerRequest
import com.garrorel.club.core_network.dto.health_status.HealthStatusResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DailyHealthStatusService {

    @GET("/v1/health/answers/")
    suspend fun getHealthAnswers(): ListResponse<HealthStatusResponse>

    /**
     * Returns Response, so a failed status is reported to the caller instead of thrown.
     * skipHealthAnswers below returns Unit and throws on failure instead.
     */
    @POST("/v1/health/answers/choose/")
    suspend fun chooseHealthAnswer(
        @Body request: ChooseHealthAnswerRequest
    ): Response<Unit>

    @POST("/v1/health/answers/skip/")
    suspend fun skipHealthAnswers() : Unit

    /**
     * The body must convert to a Boolean.
     */
    @GET("/v1/health/answers/needed/")
    suspend fun getHealthAnswersNeeded(): Boolean
}
