/*
 * Decides, once at construction, which screen the programs page should open, from navigation
 * arguments read out of the saved state. The init block checks a program id first, then an event
 * id, then a participation flag with its payload. Each branch publishes on exactly one of three
 * event streams, which the hosting view observes.
 */
package com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProgramsInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PageProgramsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val programsInteractor: ProgramsInteractor,
    val yandexMetrics: YandexMetrics
) : BaseViewModel() {

    val openProgramsPagerFragmentLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    val openProgramsPagerFragmentForProgramDetailsLiveData: SingleLiveEvent<Long> = SingleLiveEvent()
    val openProgramsPagerFragmentForProgramParticipationDetailsLiveData: SingleLiveEvent<ProgramParticipation> =
        SingleLiveEvent()

    init {

        val eventId = savedStateHandle.get<String?>(ARG_EVENT_ID)
        val programId = savedStateHandle.get<Long?>(ARG_PROGRAM_ID)

        // A program id takes priority over every other argument, and a null or zero id counts as
        // not passed: 42 opens details for program 42, while 0 falls through to the checks below.
        if (programId != null && programId.toInt() != 0) {
            openProgramsPagerFragmentForProgramDetailsLiveData.value = programId
        } else {
            // The event id "2" opens the plain pager, and the participation arguments are not
            // read.
            if (eventId == "2") {
                openProgramsPagerFragmentLiveData.call()
            } else {
                val isParticipationOpen = savedStateHandle.get<Boolean>(ARG_IS_OPEN_PARTICIPATION)
                val participationProgramId = savedStateHandle.get<ProgramParticipation>(ARG_PARTICIPATION_PROGRAM_ID)

                // Participation details open only when the flag is true and the payload is
                // present; a missing flag is treated as false.
                if (isParticipationOpen == true && participationProgramId != null) {
                    openProgramsPagerFragmentForProgramParticipationDetailsLiveData.value = participationProgramId
                } else {
                    // Every case not matched above falls back to the plain pager.
                    openProgramsPagerFragmentLiveData.call()
                }
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PageProgramsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PageProgramsViewModel
    }

    companion object {
        const val ARG_PROGRAM_ID = "PROGRAM_ID"
        const val ARG_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"
        const val ARG_EVENT_ID = "ARG_EVENT_ID"
        const val ARG_IS_OPEN_PARTICIPATION = "IS_OPEN_PARTICIPATION"
        const val ARG_PARTICIPATION_PROGRAM_ID = "PARTICIPATION_PROGRAM_ID"
    }

}
