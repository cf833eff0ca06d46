/*
 * Drives the program details screen when the user already takes part in a program, working only
 * through the owner's LiveData and interactors. On entry it publishes the participation's program,
 * progress and dates, sets the button labels and loads the profile in a coroutine. Button and item
 * clicks become owner LiveData events. Finishing early and rescheduling call the programs
 * interactor in coroutines, and finishing early moves the owner to an overview state. Every owner
 * access is null-safe, so these calls do nothing while no owner is attached.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states

import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsBaseContentStateImpl
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import java.util.Calendar

internal class ProgramDetailsAddedState(val participation: ProgramParticipation) :
    ProgramDetailsBaseContentStateImpl() {

    override val mainButtonTextRes: Int = R.string.programs_inner_page_button_pay

    private lateinit var profile: Profile

    override fun onEnter() {
        super.onEnter()

        // The profile is read from the first emission of the profile flow inside a coroutine, so
        // it may be assigned only after the rest of onEnter has run.
        launch {
            profile = owner?.profileInteractor?.profileFlow?.first()!!
        }

        updateParticipation()
        owner?.mainButtonTextResLiveData?.value = R.string.programs_inner_page_button_share
    }

    private fun updateParticipation() {
        owner?.programLiveData?.value = participation.program
        owner?.isProgramStarted = true
        owner?.progressWithDatesLiveData?.value = ProgramDetailsStatesOwner.ProgressWithDatesParams(participation.progress, participation.startDate, participation.finishDate)

        // Exact float equality: only a progress of exactly 100 counts as finished, so 99.9 sends
        // no metric. The metric is sent again on each entry into this state.
        val finished = participation.progress == 100f
        if (finished) {
            owner?.yandexMetrics?.programFinish(participation.program.name)
        }
        owner?.additionalButtonTextResLiveData?.value = R.string.programs_inner_page_button_break
    }

    override fun onMainButtonClick() {
        owner?.callOnShareButtonClickLiveData?.value = participation.program
    }

    override fun onHealthStatusClick() {
        // Takes the id from the program LiveData, which updateParticipation filled from
        // participation.program.
        owner?.callOnProgramHealthStatusClickLiveData?.value = owner?.programLiveData?.value?.id
    }

    override fun onEditDateClick() {
        owner?.showProgramCalendarFragmentLiveData?.value = participation.program.durationInDays
    }

    override fun onAdditionalButtonClick() {
        owner?.showFinishAheadOfScheduleLiveData?.call()
    }

    override fun onFinishAheadOfSchedulePositiveClick() {
        launch {
            owner?.additionalButtonIsLoadingLiveData?.value = true
            try {
                owner?.programsInteractor?.finishAheadOfScheduleProgramParticipation(participation.id)
                // The state change runs only if the interactor call returns without throwing,
                // while finally clears the loading flag on both paths.
                owner?.setState(ProgramDetailsOverviewState(participation.program))
            } finally {
                owner?.additionalButtonIsLoadingLiveData?.value = false
            }
        }
    }

    override fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) {
        launch {
            try {
                // This is null when the owner or interactor is absent. A null code falls outside
                // the range, so null is posted as the error.
                val error = owner?.programsInteractor?.rescheduleProgram(participation.id, startDate, finishDate)
                // A 2xx result means success. Only then does the calendar close and the dates
                // shown change.
                if (error?.code in 200..299) {
                    owner?.hideProgramCalendarFragmentLiveData?.call()
                    onProgramDatesUpdated(startDate, finishDate)
                } else {
                    owner?.callOnErrorRescheduleLiveData?.value = error
                }
            } finally {
                // The calendar progress is hidden on success, on error and on exception alike.
                owner?.hideCalendarProgressLiveData?.call()
            }
        }
    }

    override fun onProgramDatesUpdated(startDate: Calendar, finishDate: Calendar) {
        // Keeps the stored progress and replaces only the two dates. The participation's own dates
        // are not changed here.
        owner?.progressWithDatesLiveData?.value = ProgramDetailsStatesOwner.ProgressWithDatesParams(participation.progress, startDate, finishDate)
    }

    override fun onDescriptionClick() {
        owner?.callOnDescriptionClickLiveData?.value = participation.program
    }

    override fun onProgramStageClick(programStageId: Long) {
        // first throws NoSuchElementException if no stage has this id.
        val programStage = participation.program.stages.first { it.id == programStageId }
        owner?.showProgramStageDetailsFragment?.value =
            ProgramDetailsStatesOwner.ShowProgramStageDetailsFragmentParams(
                program = participation.program,
                stage = programStage,
                isCoral = participation.program.isCoral
            )
    }

    override fun onProgramProductClick(productId: Long) {
        // Searches the products of every stage and takes the first id match, throwing if none
        // matches. A null code shows nothing.
        val productCode = participation.program.stages.flatMap { it.products }.first { it.id == productId }.code
        if (productCode != null) {
            owner?.showProductDescriptionFragmentLiveData?.value =
                ProgramDetailsStatesOwner.ShowProductDescriptionFragmentParams(productCode, participation.program.country)
        }
    }
}
