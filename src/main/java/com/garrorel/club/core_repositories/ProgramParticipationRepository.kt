/*
 * Manages a user's enrollment in programs: starting one between two Calendar dates with a health
 * assistant login, then reading active and finished participations and today's schedule both as
 * Flows and as one-shot loads. Schedule items are checked one by one by scheduleId or all of
 * today's at once, and a participation can be finished early, moved to new dates or deleted by its
 * id.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_entity.program.ProgramReschedule
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

interface ProgramParticipationRepository {

    /**
     * Returns the created ProgramParticipation, so callers get it without reloading the lists.
     */
    suspend fun participateInProgram(
        programId: Long,
        startDate: Calendar,
        finishDate: Calendar,
        healthAssistantLogin: String
    ) : ProgramParticipation
    fun getActiveProgramParticipationFlow(): Flow<List<ProgramParticipation>>
    fun getFinishedProgramParticipationsFlow(): Flow<List<ProgramParticipation>>
    suspend fun loadActiveProgramParticipation(): List<ProgramParticipation>
    suspend fun loadFinishedProgramParticipations(): List<ProgramParticipation>
    suspend fun getTomorrowScheduleList(): List<ProgramParticipationSchedule>
    fun getTodayScheduleListFlow(): Flow<List<ProgramParticipationSchedule>>
    suspend fun loadTodayScheduleList(): List<ProgramParticipationSchedule>
    suspend fun getHealthStatuses(programId: Long): List<HealthStatus>
    suspend fun checkSchedule(scheduleId: Long)
    suspend fun checkAllTodaySchedule()
    suspend fun finishAheadOfScheduleProgramParticipation(participationId:Long)
    suspend fun rescheduleProgram(participationId:Long, startDate: Calendar, finishDate: Calendar): ProgramReschedule
    suspend fun deleteProgram(participationId:Long)
}
