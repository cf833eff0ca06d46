/*
 * Keeps the user's program participations and schedule in sync with the participation network
 * service, mapping its DTOs into domain entities. Active, finished and today's schedule lists are
 * each cached in a replaying shared flow: every load method fetches from the service, maps, emits
 * the result to its flow and also returns it. Calls that change server state (joining,
 * rescheduling, finishing early) then run the relevant loads so flow collectors see fresh data.
 * Checking schedule items changes the cached today list locally, so it needs a prior today load to
 * have emitted something.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_entity.program.ProgramReschedule
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_network.ParticipationService
import com.garrorel.club.core_network.dto.program.CheckScheduleListRequest
import com.garrorel.club.core_network.dto.program.ParticipateInProgramRequest
import com.garrorel.club.core_network.dto.program.RescheduleProgramRequest
import com.garrorel.club.core_repositories.ProgramParticipationRepository
import com.garrorel.club.core_repositories_impl.mappers.program.ParticipationRescheduleMapper
import com.garrorel.club.core_repositories_impl.mappers.program.ProgramParticipationMapper
import com.garrorel.club.core_repositories_impl.mappers.program.ProgramParticipationProgramHealthsMapper
import com.garrorel.club.core_repositories_impl.mappers.program.ProgramParticipationScheduleMapper

import java.util.Calendar
import java.util.GregorianCalendar

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

import org.joda.time.DateTime

class ProgramParticipationRepositoryImpl @Inject constructor(
    private val participationService: ParticipationService,
    private val yandexMetrics: YandexMetrics,
) : ProgramParticipationRepository {
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and each new collector immediately gets
     * the latest list; before the first load, nothing is replayed.
     */
    private val activeProgramParticipationFlow = MutableSharedFlow<List<ProgramParticipation>>(
        replay = 1,
        extraBufferCapacity = 0,
        BufferOverflow.DROP_OLDEST
    )
    private val finishedProgramParticipationsFlow = MutableSharedFlow<List<ProgramParticipation>>(
        replay = 1,
        extraBufferCapacity = 0,
        BufferOverflow.DROP_OLDEST
    )
    private val todayScheduleFlow = MutableSharedFlow<List<ProgramParticipationSchedule>>(
        replay = 1,
        extraBufferCapacity = 0,
        BufferOverflow.DROP_OLDEST
    )

    override fun getActiveProgramParticipationFlow(): Flow<List<ProgramParticipation>> =
        activeProgramParticipationFlow

    override fun getFinishedProgramParticipationsFlow(): Flow<List<ProgramParticipation>> =
        finishedProgramParticipationsFlow

    override fun getTodayScheduleListFlow(): Flow<List<ProgramParticipationSchedule>> =
        todayScheduleFlow

    override suspend fun getTomorrowScheduleList(): List<ProgramParticipationSchedule> =
        loadTomorrowScheduleList()

    /**
     * Each item with progress 100 fires a program-finish metric on every call, so repeated loads
     * report the same program again.
     */
    override suspend fun loadActiveProgramParticipation(): List<ProgramParticipation> {
        val activeParticipationsDtoList = participationService.getActiveParticipations()
        val activeParticipationsList =
            activeParticipationsDtoList.list.mapNotNull {
                if(it.progress == 100) {
                    yandexMetrics.programFinish(it.program.name)
                }
                ProgramParticipationMapper().invoke(it)
            }
        activeProgramParticipationFlow.emit(activeParticipationsList)
        return activeParticipationsList
    }

    override suspend fun loadFinishedProgramParticipations(): List<ProgramParticipation> {
        val finishedParticipationsDtoList = participationService.getFinishedParticipations()
        val finishedParticipationList =
            finishedParticipationsDtoList.list.mapNotNull { ProgramParticipationMapper().invoke(it) }
        finishedProgramParticipationsFlow.emit(finishedParticipationList)
        return finishedParticipationList
    }

    override suspend fun participateInProgram(
        programId: Long,
        startDate: Calendar,
        finishDate: Calendar,
        healthAssistantLogin: String
    ): ProgramParticipation {
        // The default time zone's raw offset is converted from milliseconds to seconds, e.g. UTC+3
        // gives 10800000 / 1000 = 10800.
        val zoneOffset: Long =
            GregorianCalendar().timeZone.rawOffset.toLong() / 1000
        // Calendar instants become epoch seconds by integer division, dropping the milliseconds.
        val startDateSeconds = startDate.time.time / 1000
        val finishDateSeconds = finishDate.time.time / 1000
        val requestDto = ParticipateInProgramRequest(
            startDate = startDateSeconds,
            finishDate = finishDateSeconds,
            healthAssistantLogin = healthAssistantLogin
        )
        val responseDto = participationService.participateInProgram(
            zoneOffset,
            programId,
            requestDto
        )
        // Refreshes active participations and today's schedule after joining, so both flows
        // include the new program before the mapped response is returned.
        loadActiveProgramParticipation()
        loadTodayScheduleList()
        return ProgramParticipationMapper().invoke(responseDto)!!
    }

    override suspend fun rescheduleProgram(
        participationId: Long,
        startDate: Calendar,
        finishDate: Calendar
    ): ProgramReschedule {
        // Only the start date goes to the server; the finish date is used solely by the mapper to
        // build the returned result.
        val zoneOffset: Long = GregorianCalendar().timeZone.rawOffset / 1000L
        val startDateSeconds = startDate.time.time / 1000
        val requestDto = RescheduleProgramRequest(startDate = startDateSeconds)
        val responseDto = participationService.rescheduleProgram(
            timezoneOffset = zoneOffset,
            participationId = participationId,
            body = requestDto
        )
        // The active list is reloaded only when the response reports success; otherwise the cached
        // flow keeps its previous value.
        if (responseDto.isSuccessful) loadActiveProgramParticipation()
        return ParticipationRescheduleMapper().invoke(
            response = responseDto,
            startDate = startDate,
            finishDate = finishDate
        )
    }

    /**
     * After finishing early, all three cached lists are reloaded, since the participation moves
     * from active to finished and its schedule items can change.
     */
    override suspend fun finishAheadOfScheduleProgramParticipation(participationId: Long) {
        participationService.finishAheadOfScheduleParticipation(
            participationId = participationId
        )
        loadActiveProgramParticipation()
        loadFinishedProgramParticipations()
        loadTodayScheduleList()
    }

    override suspend fun loadTodayScheduleList(): List<ProgramParticipationSchedule> {
        // Today's local midnight in epoch seconds is the key the service uses to pick a day's
        // schedule.
        val todayMidNight = DateTime.now().withTimeAtStartOfDay().toGregorianCalendar()
        val startToday = todayMidNight.timeInMillis / 1000
        val todayScheduleListDto = participationService.getScheduleList(startToday)
        // Items are ordered by their time in milliseconds so the flow holds today's schedule
        // chronologically.
        val todayScheduleList = todayScheduleListDto.list
            .map { ProgramParticipationScheduleMapper().invoke(it) }
            .sortedBy { it.time.time }
        todayScheduleFlow.emit(todayScheduleList)
        return todayScheduleList
    }

    /**
     * A single check reuses the list path with a one-element id list.
     */
    override suspend fun checkSchedule(scheduleId: Long) = checkScheduleList(listOf(scheduleId))

    override suspend fun checkAllTodaySchedule() {
        // first() suspends until today's schedule has been emitted at least once, so a today load
        // must have run before this can complete.
        val todaySchedule = todayScheduleFlow.first()
        val todaySchedulePoints = todaySchedule.map { it.id }
        checkScheduleList(scheduleListIds = todaySchedulePoints)
    }

    /**
     * Sends the ids to the service, then removes them from the cached today list without another
     * network load.
     */
    private suspend fun checkScheduleList(scheduleListIds: List<Long>) {
        val checkScheduleListRequestDto = CheckScheduleListRequest(scheduleListIds = scheduleListIds)
        val checkScheduleListResponseDto =
            participationService.checkScheduleList(checkScheduleListRequestDto)
        val todayCheckedSchedule = checkScheduleListResponseDto.percent
        // firstOrNull takes the replayed list; ids not present in it are simply ignored by the
        // filter.
        val updatedSchedule = todayScheduleFlow.firstOrNull()
            ?.filter { !scheduleListIds.contains(it.id) }
        updatedSchedule?.let { todayScheduleFlow.emit(it) }
    }

    private suspend fun loadTomorrowScheduleList(): List<ProgramParticipationSchedule> {
        val todayMidNight = DateTime.now().withTimeAtStartOfDay().toGregorianCalendar()
        val startToday = todayMidNight.timeInMillis / 1000
        // Tomorrow's key is today's midnight plus 60 * 60 * 24 = 86400 seconds; the result is
        // returned directly and not cached in any flow.
        val tomorrowScheduleRequestTimestamp = startToday + 60 * 60 * 24
        return participationService
            .getScheduleList(tomorrowScheduleRequestTimestamp)
            .list
            .map { ProgramParticipationScheduleMapper().invoke(it) }
            .sortedBy { it.time.time }
    }

    /**
     * Health statuses are fetched per program on each call and mapped one by one, with no caching.
     */
    override suspend fun getHealthStatuses(programId: Long): List<HealthStatus> =
        participationService.getUserHealthStatuses(programId)
            .list.map { ProgramParticipationProgramHealthsMapper().invoke(it) }

    /**
     * Deletion only calls the service; no cached flow is refreshed here, so callers needing
     * updated lists must reload them.
     */
    override suspend fun deleteProgram(participationId: Long) {
        participationService.deleteProgram(participationId)
    }
}
