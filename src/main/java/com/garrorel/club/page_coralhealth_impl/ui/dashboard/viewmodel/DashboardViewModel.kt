/*
 * Feeds the dashboard screen. On creation it starts collecting the interactors' flows of active
 * participations, today's schedule and unread notifications into LiveData, and then asks the
 * interactors to load each of them. Checking one dose or all of them goes to the interactor. After
 * that, a one-off event fires if today's list is empty, and the participations are reloaded. Every
 * coroutine is launched in the view model's own scope.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AppSettingsInteractor
import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_ui.content.ContentState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DashboardViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val programsInteractor: ProgramsInteractor,
    private val notificationInteractor: NotificationInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val yandexMetrics: YandexMetrics
) : BaseViewModel() {

    /**
     * Stays PROGRESS until the active participations arrive: EMPTY without any, CONTENT otherwise.
     */
    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val activeProgramParticipationLiveData = MutableLiveData<List<ProgramParticipation>>()

    /**
     * First is true when the list is tomorrow's, which is shown once today's has nothing left.
     */
    val scheduleListLiveData = MutableLiveData<Pair<Boolean, List<ProgramParticipationSchedule>>>()
    val hasUnreadNotificationsLiveData = MutableLiveData<Boolean>()
    /**
     * A SingleLiveEvent, so the all-checked signal is delivered once and is not replayed to an
     * observer that subscribes later.
     */
    val callAllScheduleListCheckedLiveData = SingleLiveEvent<Unit>()

    /**
     * Read from the settings on each access rather than kept here.
     */
    val country: Locale?
        get() = appSettingsInteractor.locale

    init {
        observeActiveProgramParticipation()
        observeTodayScheduleList()
        observeUnreadNotifications()

        // Each load runs in its own coroutine, so a slow load does not hold up the other two.
        launch { programsInteractor.loadActiveProgramParticipation() }
        launch { programsInteractor.loadTodayScheduleList() }
        launch { notificationInteractor.loadNotifications() }
    }

    private fun observeActiveProgramParticipation() {
        launch {
            programsInteractor.activeProgramParticipationFlow.collect {
                activeProgramParticipationLiveData.value = it
                // An empty list sets the screen to EMPTY; any later non-empty list switches it
                // back to CONTENT.
                contentStateLiveData.value = if (it.isEmpty()) ContentState.EMPTY else ContentState.CONTENT
            }
        }
    }

    private fun observeTodayScheduleList() {
        launch {
            // Checked doses leave today's list, so an empty list means nothing is left for today.
            programsInteractor.todayScheduleListFlow.collectLatest { todayScheduleList ->
                scheduleListLiveData.value = if (todayScheduleList.isNotEmpty()) {
                    false to todayScheduleList
                } else {
                    // collectLatest cancels this fetch when a newer today list arrives, so a stale
                    // tomorrow list never overwrites the newer value.
                    true to programsInteractor.getTomorrowScheduleList()
                }
            }
        }
    }

    private fun observeUnreadNotifications() {
        launch {
            notificationInteractor.hasUnreadNotificationsFlow.collect {
                hasUnreadNotificationsLiveData.value = it
            }
        }
    }

    fun onScheduleChecked(scheduleId: Long) {
        launch {
            programsInteractor.checkSchedule(scheduleId)
            // Runs only after checkSchedule returns, so the list read there already reflects the
            // check.
            onScheduleListChanged()
        }
    }

    fun onScheduleAllChecked() {
        launch {
            programsInteractor.checkAllTodaySchedule()
            onScheduleListChanged()
        }
    }

    /**
     * Checks change the participations' progress, so they are reloaded; the event fires only when
     * the check left nothing for today.
     */
    private suspend fun onScheduleListChanged() {
        // first() takes the list as it stands after the check; checking the last dose of today
        // leaves it empty, and the event fires once.
        if (programsInteractor.todayScheduleListFlow.first().isEmpty()) {
            callAllScheduleListCheckedLiveData.call()
        }
        programsInteractor.loadActiveProgramParticipation()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<DashboardViewModel> {
        /**
         * Dagger implements this, passing the SavedStateHandle in as the assisted argument.
         */
        override fun create(savedStateHandle: SavedStateHandle): DashboardViewModel
    }
}
