/*
 * Retrofit declaration of the user's program participations. It covers active and finished lists,
 * health statuses per program, the dose schedule and checking it off, and joining, rescheduling,
 * deleting or finishing early. Joining and rescheduling carry the client's timezone offset in a
 * header. The four mutating calls that return Response<Unit> report HTTP errors through the result
 * instead of throwing.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.program.CheckScheduleListRequest
import com.garrorel.club.core_network.dto.program.ParticipateInProgramRequest
import com.garrorel.club.core_network.dto.program.ProgramParticipationProgramHealthsResponse
import com.garrorel.club.core_network.dto.program.ProgramParticipationProgressResponse
import com.garrorel.club.core_network.dto.program.ProgramParticipationResponse
import com.garrorel.club.core_network.dto.program.ProgramParticipationScheduleResponse
import com.garrorel.club.core_network.dto.program.RescheduleProgramRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParticipationService {

    /**
     * Active and finished participations come from separate endpoints but share
     * ProgramParticipationResponse.
     */
    @GET("/v1/user/participation/list")
    suspend fun getActiveParticipations(): ListResponse<ProgramParticipationResponse>

    @GET("/v1/user/participation/executed_list")
    suspend fun getFinishedParticipations(): ListResponse<ProgramParticipationResponse>

    /**
     * The id in the path is a program id, not a participation id.
     */
    @GET("/v1/user/participation/program/{programId}/healths")
    suspend fun getUserHealthStatuses(
        @Path("programId") programId: Long
    ): ListResponse<ProgramParticipationProgramHealthsResponse>


    /**
     * The schedule for the moment given in query parameter t.
     */
    @GET("/v1/user/participation/schedule")
    suspend fun getScheduleList(@Query("t") time:Long): ListResponse<ProgramParticipationScheduleResponse>

    /**
     * Posts the checked schedule entries and receives updated progress in
     * ProgramParticipationProgressResponse.
     */
    @POST("/v1/user/participation/taking_the_drugs")
    suspend fun checkScheduleList( @Body body: CheckScheduleListRequest ): ProgramParticipationProgressResponse

    /**
     * The timezone offset goes in the X-TIMEZONE-OFFSET header, which Retrofit writes as the
     * Long's decimal text. The target is a program id. The reply describes the new participation.
     */
    @POST("/v1/user/participation/{programId}/")
    suspend fun participateInProgram(
        @Header("X-TIMEZONE-OFFSET") timezoneOffset: Long,
        @Path("programId") programId: Long,
        @Body body: ParticipateInProgramRequest
    ): ProgramParticipationResponse

    /**
     * Unlike participateInProgram, this addresses an existing participation id and takes the same
     * offset header. PATCH applies the partial RescheduleProgramRequest.
     */
    @PATCH("/v1/user/participation/{participationId}/reschedule")
    suspend fun rescheduleProgram(
        @Header("X-TIMEZONE-OFFSET") timezoneOffset: Long,
        @Path("participationId") participationId: Long,
        @Body body: RescheduleProgramRequest
    ): Response<Unit>

    /**
     * The path segment is named id, but the value passed is a participation id.
     */
    @DELETE("/v1/user/participation/{id}/")
    suspend fun deleteProgram(@Path("id") participationId: Long): Response<Unit>

    /**
     * Ends the participation before its scheduled end. As with delete, the Response wrapper keeps
     * error statuses from throwing.
     */
    @POST("/v1/user/participation/{participationId}/finish/")
    suspend fun finishAheadOfScheduleParticipation(@Path("participationId") participationId: Long): Response<Unit>
}
