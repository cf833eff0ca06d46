/*
 * The view model behind the program order screen keeps the program in saved state and derives its
 * description, stage list and price from it. It also forwards user actions as one-shot events,
 * each carrying the current program. To reschedule, it picks the newest active participation in
 * this program and asks the interactor to move its dates. Only a 2xx reply updates the start date
 * and closes the calendar. The calendar progress indicator is hidden whatever the outcome. Dagger
 * builds it through the assisted factory, which supplies the SavedStateHandle.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProgramsInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProgramOrderViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val programsInteractor: ProgramsInteractor
): BaseViewModel() {

    companion object {
        const val ARG_PROGRAM = "PROGRAM"
        const val ARG_START_DATE = "START_DATE"
        const val ARG_FINISH_DATE = "FINISH_DATE"
        const val ARG_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"
    }

    /** states **/
    val startDateLiveData = MutableLiveData<Calendar>(savedStateHandle.get(ARG_START_DATE))
    /**
     * Bound to the saved-state key, so the three mapped LiveData below recompute whenever the
     * stored program changes.
     */
    val programLiveData = savedStateHandle.getLiveData<Program>(ARG_PROGRAM)
    val programDescriptionLiveData: LiveData<String> = Transformations.map(programLiveData) {
        it.description
    }
    /**
     * Pairs the isCoral flag with the stages so an observer gets both in a single emission.
     */
    val programStageLiveData: LiveData<Pair<Boolean, List<ProgramStage>>> = Transformations.map(programLiveData) {
        it.isCoral to it.stages
    }
    val programPriceLiveData: LiveData<MoneyAmount> = Transformations.map(programLiveData) {
        it.price
    }

    /** events **/
    val showCalendarFragmentLiveData = SingleLiveEvent<Int>()
    val hideCalendarFragmentLiveData = SingleLiveEvent<Unit>()
    val hideCalendarProgressLiveData = SingleLiveEvent<Unit>()
    val callOnProgramDescriptionClickLiveData = SingleLiveEvent<Program>()
    val callOnProgramOrderCompletedLiveData = SingleLiveEvent<Program>()
    val callOnProgramOrderOpenPaymentLiveData = SingleLiveEvent<Program>()

    /** actions **/
    fun onDateEditClick() {
        // Sends the program's duration in days to the calendar; throws NullPointerException if no
        // program is stored under ARG_PROGRAM.
        showCalendarFragmentLiveData.value = programLiveData.value!!.durationInDays
    }

    fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) {
        launch {
            try {
                // Takes one snapshot of the active participations, keeps those for this program
                // and picks the highest id (ids 3 and 7 give 7); if none match, the !! throws and
                // the update below is skipped.
                val participation = programsInteractor.activeProgramParticipationFlow.first()
                    .filter { it.program.id == programLiveData.value!!.id }.maxByOrNull { it.id }!!
                // Only 200 to 299 counts as success: 204 applies the date and hides the calendar,
                // while 400 leaves both unchanged.
                if (programsInteractor.rescheduleProgram(participation.id, startDate, finishDate).code in 200..299) {
                    startDateLiveData.value = startDate
                    hideCalendarFragmentLiveData.call()
                }
            } finally {
                // In finally, so progress is hidden after success, a non-2xx reply or an
                // exception.
                hideCalendarProgressLiveData.call()
            }
        }
    }

    fun onDescriptionClick() {
        callOnProgramDescriptionClickLiveData.value = programLiveData.value!!
    }

    fun onPayLaterClick() {
        callOnProgramOrderCompletedLiveData.value = programLiveData.value!!
    }

    fun onPayButtonClick() {
        callOnProgramOrderOpenPaymentLiveData.value = programLiveData.value!!
    }

    /**
     * Dagger assisted factory: the SavedStateHandle is passed in at creation, and
     * ProgramsInteractor comes from the graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramOrderViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramOrderViewModel
    }
}
