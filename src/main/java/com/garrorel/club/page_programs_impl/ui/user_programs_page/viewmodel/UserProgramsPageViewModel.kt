/*
 * Backs the user programs screen. Three collectors copy the interactor's active, created and
 * finished program flows into LiveData, and an observer on all three lists sets the content state,
 * which starts at PROGRESS. A ticker starts reloads through the interactor, and the results come
 * back through those same flows. Reloads happen at most once per calendar day while the view model
 * lives. Click handlers pass their argument on as a single event for the screen, and onCleared
 * cancels the ticker.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_feature.ui.livedata.combineLatestLiveData
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_ui.content.ContentState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Calendar

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class UserProgramsPageViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val programsInteractor: ProgramsInteractor,
    private val preferencesManager: PreferencesManager,
    private val yandexMetrics: YandexMetrics
) : BaseViewModel() {

    /**
     * Null until the first tick. Each tick compares it with the start of the current day to decide
     * whether to reload.
     */
    private var lastLoadDataTime: DateTime? = null

    /**
     * Starts as PROGRESS and is replaced by EMPTY or CONTENT only by the combined observer set up
     * in init.
     */
    val contentLiveData = MutableLiveData(ContentState.PROGRESS)

    val activeProgramParticipationLiveData = MutableLiveData<List<ProgramParticipation>>()
    val createdProgramsLiveData = MutableLiveData<List<Program>>()
    val finishedProgramParticipationsLiveData = MutableLiveData<List<ProgramParticipation>>()

    val showHealthHelperTipLiveData = SingleLiveEvent<Unit>()
    val callOnCreateProgramClickLiveData = SingleLiveEvent<Unit>()
    val callOnActiveProgramParticipationClickLiveData = SingleLiveEvent<ProgramParticipation>()
    val callOnProgramClickLiveData = SingleLiveEvent<Program>()
    val callOnFinishedProgramParticipationClickLiveData = SingleLiveEvent<ProgramParticipation>()

    /**
     * An initial delay of 0 makes the first tick fire at once, then once per period. The ticker is
     * created with the view model, so onCleared must cancel it.
     */
    private val dataLoadTicker: ReceiveChannel<Unit> = ticker(DATA_LOAD_TICKER_PERIOD_MILLIS, 0)

    init {
        observeActiveProgramParticipation()
        observeCreatedPrograms()
        observeFinishedProgramParticipations()
        startDataLoadTicker()

        // Yields true only when all three lists are empty. For example, no active, created or
        // finished items gives EMPTY, while a single created program gives CONTENT.
        combineLatestLiveData(
            activeProgramParticipationLiveData,
            createdProgramsLiveData,
            finishedProgramParticipationsLiveData
        ) { activeProgramParticipations, createdPrograms, finishedProgramParticipation ->
            activeProgramParticipations.isEmpty() &&
                    createdPrograms.isEmpty() &&
                    finishedProgramParticipation.isEmpty()
        }.observeForever { isEmpty ->
            contentLiveData.value = if (isEmpty) {
                ContentState.EMPTY
            } else {
                ContentState.CONTENT
            }
        }
    }

    private fun observeActiveProgramParticipation() {
        launch {
            programsInteractor.activeProgramParticipationFlow.collect {
                activeProgramParticipationLiveData.value = it

                // Progress is compared with exactly 100f, so a participation at 99.9 does not
                // trigger the finish metric.
                it.forEach { programParticipation ->
                    if (programParticipation?.progress == 100f) {
                        yandexMetrics.programFinish(programName = programParticipation.program.name)
                    }
                }
            }
        }
    }

    private fun observeCreatedPrograms() {
        launch {
            programsInteractor.createdProgramsFlow.collect {
                createdProgramsLiveData.value = it
            }
        }
    }

    private fun observeFinishedProgramParticipations() {
        launch {
            // Participations with zero progress are dropped. A finished list made only of such
            // entries therefore counts as empty for the content state.
            programsInteractor.finishedProgramParticipationsFlow.collect { programParticipations ->
                finishedProgramParticipationsLiveData.value = programParticipations.filter { it.progress > 0 }
            }
        }
    }

    private fun startDataLoadTicker() {
        launch {
            dataLoadTicker.receiveAsFlow().collect {
                // Reload only when no load has happened since the start of the current day
                val currentDate = DateTime.now().withTimeAtStartOfDay()
                // For example, if the last load was yesterday at 23:50 and now is 00:00:01, it is
                // before today's start, so a reload runs. After a load at 08:00 today, every later
                // tick today returns here.
                if (lastLoadDataTime?.let { it >= currentDate } == true) return@collect

                // Recorded before the loads are launched, so ticks for the rest of the day skip
                // reloading even if a load fails.
                lastLoadDataTime = DateTime.now()
                // Each load runs in its own coroutine, so the three run at the same time. Their
                // results reach the LiveData through the collected flows, not from these calls.
                loadActiveProgramParticipation()
                loadCreatedPrograms()
                loadFinishedProgramParticipations()
            }
        }
    }

    private fun loadActiveProgramParticipation() {
        launch { programsInteractor.loadActiveProgramParticipation() }
    }

    private fun loadCreatedPrograms() {
        launch { programsInteractor.loadCreatedPrograms() }
    }

    private fun loadFinishedProgramParticipations() {
        launch { programsInteractor.loadFinishedProgramParticipations() }
    }

    fun onCreateProgramClick() {
        callOnCreateProgramClickLiveData.call()
    }

    fun onActiveProgramParticipationClick(participation: ProgramParticipation) {
        callOnActiveProgramParticipationClickLiveData.value = participation
    }

    fun onCreatedProgramClick(program: Program) {
        callOnProgramClickLiveData.value = program
    }

    fun onFinishedProgramParticipationClick(participation: ProgramParticipation) {
        callOnFinishedProgramParticipationClickLiveData.value = participation
    }

    /**
     * Deletion is allowed once the scheduled finish date has passed, or whenever finishAheadDate
     * is set, whatever the finish date.
     */
    fun checkAbilityToDeleteProgram(programParticipation: ProgramParticipation): Boolean {
        return programParticipation.finishDate.before(Calendar.getInstance()) ||
                programParticipation.finishAheadDate != null
    }

    fun onDeleteProgramClick(programParticipation: ProgramParticipation) {
        launch {
            // Deletion finishes before the reload starts. Only the finished participations are
            // reloaded, so the other two lists are not refreshed here.
            programsInteractor.deleteProgram(programParticipation.id)
            programsInteractor.loadFinishedProgramParticipations()
        }
    }

    override fun onCleared() {
        // Closing the ticker channel ends the collector started in startDataLoadTicker.
        dataLoadTicker.cancel()
        super.onCleared()
    }

    /**
     * Dagger generates this factory so the SavedStateHandle is supplied at creation while the
     * other constructor dependencies are injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<UserProgramsPageViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): UserProgramsPageViewModel
    }

    companion object {
        /**
         * Ticks once per second. Since loads are gated by the calendar day, this period mainly
         * sets how soon after midnight a reload starts.
         */
        private const val DATA_LOAD_TICKER_PERIOD_MILLIS = 1000L
    }
}
