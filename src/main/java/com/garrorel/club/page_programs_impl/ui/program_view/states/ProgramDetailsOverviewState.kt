/*
 * Presents a program that has not been started and turns user actions on the details screen into
 * events on the owner's live data. Entering publishes the program, shows the main button, clears
 * any dates progress and decides asynchronously whether sharing is offered. Starting takes two
 * steps: the main button asks for the calendar, and participation is submitted only once start and
 * finish dates are chosen.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states

import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsBaseContentStateImpl
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProgramDetailsOverviewState(
    private val program: Program,
    private val healthAssistantLogin: String = ""
) : ProgramDetailsBaseContentStateImpl() {

    override val mainButtonTextRes: Int = R.string.programs_inner_page_button_start

    override fun onEnter() {
        super.onEnter()

        owner?.mainButtonIsVisibleLiveData?.value = true
        owner?.programLiveData?.value = program
        owner?.isProgramStarted = false
        owner?.isNotCoralProgramLiveData?.value = !program.isCoral
        owner?.progressWithDatesLiveData?.value = null

        owner?.showLegalRulesLiveData?.call()

        // The share label depends on the profile flow's first value, so it is set in a coroutine,
        // and the additional button text keeps its earlier value until then.
        launch {
            val additionalButtonTextResLiveData = owner?.additionalButtonTextResLiveData ?: return@launch
            val createdBy = program.createdBy
            // Sharing is offered for Coral programs and for programs created by the current user
            val textRes =
                if (createdBy == owner?.profileInteractor?.profileFlow?.first()?.id || program.isCoral) R.string.programs_inner_page_button_share
                else null

            additionalButtonTextResLiveData.value = textRes
        }
    }

    override fun onMainButtonClick() {
        owner?.showProgramCalendarFragmentLiveData?.value = program.durationInDays
        owner?.yandexMetrics?.programPageStart(program.name)
    }

    override fun onAdditionalButtonClick() {
        owner?.callOnShareButtonClickLiveData?.value = program
    }

    override fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) {
        launch {
            try {
                // If participation throws, the calendar stays open and neither the participate
                // event nor the metric is sent, but the finally block still hides the calendar
                // progress.
                owner?.programsInteractor?.participateInProgram(program.id, healthAssistantLogin, startDate, finishDate)
                owner?.hideProgramCalendarFragmentLiveData?.call()

                owner?.callOnParticipateInProgramClickLiveData?.value = ProgramDetailsStatesOwner.CallOnParticipateInProgramClickParams(
                    program = program,
                    healthAssistantLogin = healthAssistantLogin,
                    startDate = startDate,
                    finishDate = finishDate
                )

                owner?.yandexMetrics?.programCalendar(program.name)
            } finally {
                owner?.hideCalendarProgressLiveData?.call()
            }
        }
    }

    override fun onDescriptionClick() {
        owner?.callOnDescriptionClickLiveData?.value = program
    }

    override fun onProgramStageClick(programStageId: Long) {
        // first throws NoSuchElementException when no stage has this id.
        val programStage = program.stages.first { it.id == programStageId }
        owner?.showProgramStageDetailsFragment?.value = ProgramDetailsStatesOwner.ShowProgramStageDetailsFragmentParams(
            program = program,
            stage = programStage,
            isCoral = program.isCoral
        )
    }

    override fun onProgramProductClick(productId: Long) {
        // Products are searched across all stages, and first throws when none matches; a product
        // with a null code produces no event.
        val product = program.stages.flatMap { it.products }.first { it.id == productId }
        product.code?.let {
            val params = ProgramDetailsStatesOwner.ShowProductDescriptionFragmentParams(
                productCode = it,
                country = program.country
            )
            owner?.showProductDescriptionFragmentLiveData?.value = params
        }
    }
}
