/*
 * Loads the health statuses of one program, whose id is read from saved state, and exposes them
 * together with filter entries through two LiveData. On init it collects the active participation
 * flow. Each emission rebuilds the list from the interactor, stores it in initialList, publishes
 * it and rebuilds the filters. onFilterSelected only filters initialList, so a selection lasts
 * until the next emission republishes the full list. The assisted factory supplies the
 * SavedStateHandle while Dagger injects the interactor.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.healthstatus.HealthStatusType
import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.page_programs_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProgramHealthStatusListViewModel @AssistedInject constructor(
    private val programsInteractor: ProgramsInteractor,
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * The first entry is always the "all" filter, followed by one entry for each status type that
     * has at least one status.
     */
    val filtersLiveData = MutableLiveData<List<HealthStatusFilter>>()

    val statusListLiveData = MutableLiveData<List<HealthStatus>>()

    /**
     * This holds an unfiltered snapshot of the latest emission, which onFilterSelected filters on
     * demand.
     */
    private val initialList: MutableList<HealthStatus> = mutableListOf()

    init {
        launch {
            // If no program id is stored, nothing is collected and both LiveData stay unset.
            savedStateHandle.get<Long>(ARG_PROGRAM_ID)?.let { programId ->
                programsInteractor
                    .activeProgramParticipationFlow
                    .collect { programParticipations ->
                        val healthStatuses = mutableListOf<HealthStatus>()
                        // Every participation in this program appends the statuses dated after its
                        // own start date.
                        programParticipations.filter { it.program.id == programId }.forEach { programParticipation ->
                            // Only statuses recorded after the participation started
                            programsInteractor
                                .getHealthStatuses(programId)
                                .filter { it.date.time.after(programParticipation?.startDate?.time) }
                                .also(healthStatuses::addAll)
                        }

                        // The list is cleared before addAll so that it mirrors only the latest
                        // emission and does not grow with each one.
                        initialList.clear()
                        initialList.addAll(healthStatuses)
                        statusListLiveData.value = healthStatuses

                        setUpFiltersLiveData(healthStatuses)
                    }
            }
        }
    }

    private fun setUpFiltersLiveData(healthStatuses: MutableList<HealthStatus>) {
        val filters = mutableListOf<HealthStatusFilter>()

        // -1 stands for the "all statuses" filter
        filters.add(
            HealthStatusFilter(
                statusId = -1,
                title = null,
                titleRes = R.string.dashboard_notifications_all,
                count = healthStatuses.size
            )
        )

        // Filters follow the enum's declaration order, and types without statuses are skipped; for
        // example, 3 GOOD and 1 BAD statuses give all(4), GOOD(3) and BAD(1).
        HealthStatusType.values().forEach { healthStatusType ->
            val statusesByType = healthStatuses.filter { it.statusType == healthStatusType }

            if (statusesByType.isNotEmpty()) {
                // The filter's label is taken from the first status of that type.
                val healthStatusFromLabel = statusesByType.first()

                filters.add(
                    HealthStatusFilter(
                        statusId = healthStatusFromLabel.statusType.code,
                        title = healthStatusFromLabel.title,
                        titleRes = null,
                        count = statusesByType.size
                    )
                )
            }
        }

        filtersLiveData.value = filters
    }

    fun onFilterSelected(filter: HealthStatusFilter) {
        // An id of -1 publishes initialList itself; any other id keeps the statuses whose type
        // code equals it.
        statusListLiveData.value = if (filter.statusId == -1) {
            initialList
        } else {
            initialList.filter { it.statusType.code == filter.statusId }
        }
    }

    /**
     * Exactly one of title or titleRes is set by setUpFiltersLiveData; statusId is either a status
     * type code or -1.
     */
    class HealthStatusFilter(
        val statusId: Int,
        val title: String?,
        val titleRes: Int?,
        val count: Int
    )

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramHealthStatusListViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramHealthStatusListViewModel
    }

    companion object {

        /**
         * This is the saved-state key under which the program id is stored as a Long.
         */
        const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"
    }
}
