/*
 * Health program contract in which created programs, active and finished participations, and
 * today's schedule each have a flow plus a load call. Tomorrow's schedule is fetched directly. It
 * also creates programs and joins one over a start and finish date, with an optional health
 * assistant login. Participations can be rescheduled, finished early or deleted, and schedule
 * items can be checked singly or all at once for today.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.create_program.CreateProgram
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_entity.program.ProgramReschedule
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

interface ProgramsInteractor {

    val userLogin: String?

    val profileId: String?

    val healthAssistant: Boolean

    val createdProgramsFlow: Flow<List<Program>>
    val activeProgramParticipationFlow: Flow<List<ProgramParticipation>>
    val finishedProgramParticipationsFlow: Flow<List<ProgramParticipation>>
    val todayScheduleListFlow: Flow<List<ProgramParticipationSchedule>>

    suspend fun loadCreatedPrograms(): List<Program>
    suspend fun loadActiveProgramParticipation(): List<ProgramParticipation>
    suspend fun loadFinishedProgramParticipations(): List<ProgramParticipation>
    /**
     * Returns nothing, unlike the other load calls, so callers read today's schedule from
     * todayScheduleListFlow.
     */
    suspend fun loadTodayScheduleList()
    suspend fun getTomorrowScheduleList(): List<ProgramParticipationSchedule>

    suspend fun createProgram(createProgram: CreateProgram)
    suspend fun participateInProgram(programId: Long, healthAssistantLogin: String?, startDate: Calendar, finishDate: Calendar): ProgramParticipation

    suspend fun getCoralProgramCategories(): List<CoralProgramCategory>
    suspend fun getHealthStatuses(programId: Long): List<HealthStatus>
    suspend fun getProgram(programId: Long): Program

    suspend fun checkSchedule(scheduleId: Long)
    suspend fun checkAllTodaySchedule()
    suspend fun rescheduleProgram(participationId: Long, startDate: Calendar, finishDate: Calendar): ProgramReschedule
    suspend fun finishAheadOfScheduleProgramParticipation(participationId: Long)
    /**
     * Takes a participation id, not a program id, despite its name.
     */
    suspend fun deleteProgram(participationId: Long)
}
