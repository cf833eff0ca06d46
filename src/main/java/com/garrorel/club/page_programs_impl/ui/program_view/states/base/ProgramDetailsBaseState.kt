/*
 * Declares every event a program-details state can receive, such as button clicks, product and
 * stage taps, and choosing or updating program dates. Each has an empty default body, so a state
 * overrides only the events it handles and silently ignores the rest.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states.base

import com.garrorel.club.core_feature.state.BaseState
import java.util.Calendar

interface ProgramDetailsBaseState :
    BaseState<ProgramDetailsBaseState, ProgramDetailsStatesOwner> {

    // region Click Events
    fun onHealthStatusClick() { }
    fun onDescriptionClick() { }
    fun onMainButtonClick() { }
    fun onAdditionalButtonClick() { }
    fun onFinishAheadOfSchedulePositiveClick() { }
    // endregion

    fun onProgramProductClick(productId: Long) {}

    fun onProgramStageClick(programStageId: Long) {}

    fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) { }

    fun onProgramDatesUpdated(startDate: Calendar, finishDate: Calendar) { }

    fun onEditDateClick() { }
}
