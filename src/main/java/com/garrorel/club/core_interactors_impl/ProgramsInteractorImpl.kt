/*
 * Acts as a thin layer between callers and two repositories, one for programs and one for
 * participations and their schedules. Observable data is passed straight through as the
 * repositories' Flows, while each suspend call runs its repository work on the IO dispatcher.
 * Identity values come from the field-injected PreferencesManager, with "0" or false as fallbacks.
 * Participation and reschedule dates are cut to the start of their day before being sent on, and
 * program creation is followed by a reload of the user's programs.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.create_program.CreateProgram
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_entity.program.ProgramReschedule
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_repositories.ProgramParticipationRepository
import com.garrorel.club.core_repositories.ProgramsRepository
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

class ProgramsInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,

    private val programsRepository: ProgramsRepository,
    private val programParticipationRepository: ProgramParticipationRepository): ProgramsInteractor {

    /**
     * Field-injected rather than passed to the constructor, so userLogin, profileId,
     * healthAssistant and participateInProgram throw UninitializedPropertyAccessException if
     * called before injection has run.
     */
    @Inject
    lateinit var preferenceManager: PreferencesManager

    /**
     * A missing stored login becomes "0", so callers always receive a non-null string.
     */
    override val userLogin: String get() = preferenceManager.login ?: "0"

    override val profileId: String get() = preferenceManager.profileId ?: "0"

    /**
     * False both when no profile is stored and when the profile's flag is null.
     */
    override val healthAssistant: Boolean get() = preferenceManager.profile?.isHealthAssistant ?: false

    /**
     * Each read of this getter asks the repository again, because the interactor keeps no Flow of
     * its own.
     */
    override val activeProgramParticipationFlow: Flow<List<ProgramParticipation>> get() =
        programParticipationRepository.getActiveProgramParticipationFlow()

    override val createdProgramsFlow: Flow<List<Program>> get() =
        programsRepository.getCreatedProgramsFlow()

    override val finishedProgramParticipationsFlow: Flow<List<ProgramParticipation>> get() =
        programParticipationRepository.getFinishedProgramParticipationsFlow()

    override val todayScheduleListFlow: Flow<List<ProgramParticipationSchedule>> get() =
        programParticipationRepository.getTodayScheduleListFlow()

    /**
     * withContext suspends the caller until the repository call returns on the IO dispatcher, then
     * hands back its result.
     */
    override suspend fun getTomorrowScheduleList(): List<ProgramParticipationSchedule> =
        withContext(dispatchers.io) {
        programParticipationRepository.getTomorrowScheduleList()
    }

    override suspend fun loadActiveProgramParticipation(): List<ProgramParticipation> =
        withContext(dispatchers.io) {
            programParticipationRepository.loadActiveProgramParticipation()
        }

    override suspend fun loadCreatedPrograms(): List<Program> =
        withContext(dispatchers.io) {
            programsRepository.loadUserPrograms()
        }

    override suspend fun loadFinishedProgramParticipations(): List<ProgramParticipation> =
        withContext(dispatchers.io) {
            programParticipationRepository.loadFinishedProgramParticipations()
        }

    override suspend fun participateInProgram(
        programId: Long,
        healthAssistantLogin: String?,
        startDate: Calendar,
        finishDate: Calendar
    ): ProgramParticipation =
        withContext(dispatchers.io) {
            // Only the day is kept, so a start of 14:30 on some day becomes 00:00 of that same
            // day. Because both ends are cut the same way, a range that starts and finishes on one
            // day stays a single day.
            val startDateWithStartAtDay = DateTime(startDate).withTimeAtStartOfDay().toGregorianCalendar()
            val finishDateWithStartAtDay = DateTime(finishDate).withTimeAtStartOfDay().toGregorianCalendar()

            // Fall back to the current user's login when no assistant login is given
            val login = if (healthAssistantLogin.isNullOrEmpty()) preferenceManager.login else healthAssistantLogin
            // If the stored login is also null, "0" is sent, matching the fallback in userLogin.
            programParticipationRepository.participateInProgram(programId, startDateWithStartAtDay, finishDateWithStartAtDay, login ?: "0")
        }

    override suspend fun rescheduleProgram(
        participationId: Long,
        startDate: Calendar,
        finishDate: Calendar
    ): ProgramReschedule =
        withContext(dispatchers.io) {
            // The reschedule dates are cut to midnight exactly as in participateInProgram, so both
            // calls send the repository dates in the same form.
            val startDateWithStartAtDay = DateTime(startDate).withTimeAtStartOfDay().toGregorianCalendar()
            val finishDateWithStartAtDay = DateTime(finishDate).withTimeAtStartOfDay().toGregorianCalendar()

        programParticipationRepository.rescheduleProgram(participationId, startDateWithStartAtDay, finishDateWithStartAtDay)
    }

    override suspend fun finishAheadOfScheduleProgramParticipation(participationId: Long) {
        withContext(dispatchers.io) {
            programParticipationRepository.finishAheadOfScheduleProgramParticipation(participationId)
        }
    }

    override suspend fun createProgram(program: CreateProgram) {
        withContext(dispatchers.io) {
            programsRepository.createProgram(program)
            // This reload runs inside the same IO block, only after createProgram returns. If
            // creation throws, the reload is skipped. Its returned list is discarded.
            programsRepository.loadUserPrograms()
        }
    }

    override suspend fun getProgram(programId: Long): Program = withContext(dispatchers.io) {
        programsRepository.getProgram(programId)
    }

    override suspend fun getCoralProgramCategories(): List<CoralProgramCategory> =
        withContext(dispatchers.io) {
            programsRepository.getCoralProgramCategories()
        }

    override suspend fun loadTodayScheduleList() {
        withContext(dispatchers.io) {
            programParticipationRepository.loadTodayScheduleList()
        }
    }

    /**
     * Marks one schedule entry by id, while checkAllTodaySchedule below marks every entry for
     * today in a single repository call.
     */
    override suspend fun checkSchedule(scheduleId: Long) {
        withContext(dispatchers.io) {
            programParticipationRepository.checkSchedule(scheduleId)
        }
    }

    override suspend fun checkAllTodaySchedule() {
        withContext(dispatchers.io) {
            programParticipationRepository.checkAllTodaySchedule()
        }
    }

    override suspend fun getHealthStatuses(programId: Long): List<HealthStatus> =
        withContext(dispatchers.io) {
        programParticipationRepository.getHealthStatuses(programId)
    }

    /**
     * The argument is a participation id, which is forwarded as is to the participation repository
     * rather than the programs repository.
     */
    override suspend fun deleteProgram(participationId: Long) {
        programParticipationRepository.deleteProgram(participationId)
    }
}
