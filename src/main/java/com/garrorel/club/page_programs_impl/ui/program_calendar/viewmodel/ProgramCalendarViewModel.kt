/*
 * Holds the state for a program calendar screen. The program length is read from saved-state
 * arguments, and a tapped start day is turned into a period of that many days. One-shot events
 * tell the view to clear the selection, close the screen, or report the chosen start and finish
 * dates. Dagger creates the view model through the assisted Factory, which supplies the
 * SavedStateHandle.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Calendar

class ProgramCalendarViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    val yandexMetrics: YandexMetrics,
) : BaseViewModel() {

    companion object {
        const val ARG_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"
        const val ARG_DURATION_IN_DAYS = "DURATION_IN_DAYS"
    }

    //arguments
    val durationInDaysLiveData = savedStateHandle.getLiveData<Int>(ARG_DURATION_IN_DAYS)

    //inner
    val selectedPeriodLiveData = MutableLiveData(SelectedPeriodParams(null))
    val participateButtonIsLoadingLiveData = MutableLiveData<Boolean>()

    //actions
    val clearSelectionLiveData = SingleLiveEvent<Unit>()
    val callOnProgramDatesChosenLiveData = SingleLiveEvent<Pair<Calendar, Calendar>>()
    val closeLiveData = SingleLiveEvent<Unit>()

    fun onToolbarActionTextClick() {
        // The value is never null because the LiveData starts with SelectedPeriodParams(null). An
        // empty selection closes the screen; otherwise the tap only clears the selection.
        if (selectedPeriodLiveData.value!!.period == null) {
            closeLiveData.call()
        } else {
            clearSelectionLiveData.call()
        }
    }

    fun onDaySelected(calendar: Calendar?) {
        val selectedPeriodParams = calendar?.let {
            // This throws if ARG_DURATION_IN_DAYS was not put into the saved state.
            val durationInDays = durationInDaysLiveData.value!!
            // The start date is cloned so it is not changed. Both ends count as part of the
            // period: a start of 10 March with a duration of 7 gives an end of 16 March.
            val endDate = (it.clone() as Calendar).also { date ->
                date.add(Calendar.DAY_OF_MONTH, durationInDays - 1)
            }
            SelectedPeriodParams(Period(it, endDate))
        } ?: SelectedPeriodParams(null)
        selectedPeriodLiveData.value = selectedPeriodParams
    }

    fun onParticipateButtonClick() {
        // The loading flag is set even when no period is selected. It stays true until
        // onHideProgress is called.
        participateButtonIsLoadingLiveData.value = true
        selectedPeriodLiveData.value?.period?.let {
            callOnProgramDatesChosenLiveData.value = it.startDate to it.finishDate
        }
    }

    fun onHideProgress() {
        participateButtonIsLoadingLiveData.value = false
    }

    class SelectedPeriodParams(val period: Period?)

    class Period(val startDate: Calendar, val finishDate: Calendar)

    @AssistedFactory
    interface Factory: AssistedSavedStateViewModelFactory<ProgramCalendarViewModel>{
        override fun create(savedStateHandle: SavedStateHandle): ProgramCalendarViewModel
    }
}
