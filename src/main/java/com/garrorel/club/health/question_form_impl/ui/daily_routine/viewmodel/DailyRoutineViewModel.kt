/*
 * A view model for a form where the user sets five daily times: wake-up, breakfast, lunch, dinner
 * and sleep. On creation it reads the first profile emitted by ProfileInteractor, fills the five
 * Calendar LiveData fields from it and shows only the rows the profile leaves empty. A row click
 * emits TimePickerParams with that row's current time. The view sends the picked time back through
 * onTimePicked, which stores it and reveals the next button. onNextButtonClick bundles the five
 * current values, any of which may be null, into a one-shot DailyRoutineParams event.
 */
package com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.profile.DailyRoutine
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Calendar

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DailyRoutineViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor,
) : BaseViewModel() {
    companion object {
        private const val AGE_PICKER_DEFAULT_VALUE = 18
        private const val HEIGHT_PICKER_DEFAULT_VALUE = 170
        private const val WEIGHT_PICKER_DEFAULT_VALUE = 60
        private const val WEIGHT_PICKER_DEFAULT_SELECTED_POSITION = 60
    }

    val nextButtonTextResLiveData = MutableLiveData<Int>()

    val callOnDailyRoutineEntered = SingleLiveEvent<DailyRoutineParams>()

    /**
     * Emitted by every row click so the view can open a picker for that routine, seeded with the
     * stored time or null when none is set yet.
     */
    val showTimePickerLiveData = SingleLiveEvent<TimePickerParams>()

    val wakeupLiveData = MutableLiveData<Calendar>()
    val breakfastLiveData = MutableLiveData<Calendar>()
    val lunchLiveData = MutableLiveData<Calendar>()
    val dinnerLiveData = MutableLiveData<Calendar>()
    val sleepLiveData = MutableLiveData<Calendar>()

    /**
     * Only onTimePicked sets this flag, and only to true, so it holds no value until the first
     * time is picked.
     */
    val showNextButtonLiveData = MutableLiveData<Boolean>()
    /**
     * Each show flag is set once from the profile and is not changed when a time is picked.
     */
    val showWakeupLiveData = MutableLiveData<Boolean>()
    val showBreakfastLiveData = MutableLiveData<Boolean>()
    val showLunchLiveData = MutableLiveData<Boolean>()
    val showDinnerLiveData = MutableLiveData<Boolean>()
    val showSleepLiveData = MutableLiveData<Boolean>()

    init {
        observeProfile()
    }

    fun onNextButtonClick() {
        callOnDailyRoutineEntered.value = DailyRoutineParams(
            wakeupLiveData.value,
            breakfastLiveData.value,
            lunchLiveData.value,
            dinnerLiveData.value,
            sleepLiveData.value
        )
    }

    /**
     * Routes the picked time to the LiveData matching the routine, so a later click on that row
     * reopens the picker at this time.
     */
    fun onTimePicked(dailyRoutine: DailyRoutine, calendar: Calendar) {
        when (dailyRoutine) {
            DailyRoutine.WAKEUP -> {
                wakeupLiveData.value = calendar
            }
            DailyRoutine.BREAKFAST -> {
                breakfastLiveData.value = calendar
            }
            DailyRoutine.LUNCH -> {
                lunchLiveData.value = calendar
            }
            DailyRoutine.DINNER -> {
                dinnerLiveData.value = calendar
            }
            DailyRoutine.SLEEP -> {
                sleepLiveData.value = calendar
            }
        }
        // Picking any single time reveals the next button, even while other routines are still
        // null.
        showNextButtonLiveData.value = true
    }

    fun onWakeupClick() {
        showTimePickerLiveData.value = TimePickerParams(
            DailyRoutine.WAKEUP,
            wakeupLiveData.value
        )
    }

    fun onBreakfastClick() {
        showTimePickerLiveData.value = TimePickerParams(
            DailyRoutine.BREAKFAST,
            breakfastLiveData.value
        )
    }

    fun onLunchClick() {
        showTimePickerLiveData.value = TimePickerParams(
            DailyRoutine.LUNCH,
            lunchLiveData.value
        )
    }

    fun onDinnerClick() {
        showTimePickerLiveData.value = TimePickerParams(
            DailyRoutine.DINNER,
            dinnerLiveData.value
        )
    }

    fun onSleepClick() {
        showTimePickerLiveData.value = TimePickerParams(
            DailyRoutine.SLEEP,
            sleepLiveData.value
        )
    }

    private fun observeProfile() {
        launch {
            // Only the first emitted profile is used; the predicate always accepts it
            profileInteractor.profileFlow.first {
                wakeupLiveData.value = it.wakeup
                breakfastLiveData.value = it.breakfast
                lunchLiveData.value = it.lunch
                dinnerLiveData.value = it.dinner
                sleepLiveData.value = it.sleep

                // A row is shown only when the profile has no stored time for it: a profile with
                // wakeup set and the other four null shows four rows and hides wake-up.
                showWakeupLiveData.value = it.wakeup == null
                showBreakfastLiveData.value = it.breakfast == null
                showLunchLiveData.value = it.lunch == null
                showDinnerLiveData.value = it.dinner == null
                showSleepLiveData.value = it.sleep == null

                // Returning true makes first stop collecting, so later profile emissions never
                // overwrite times the user has picked.
                true
            }
        }
    }

    /**
     * Snapshot of the five times at the moment next is pressed; each is null when neither the
     * profile nor the picker supplied it.
     */
    data class DailyRoutineParams(
        val wakeup: Calendar?,
        val breakfast: Calendar?,
        val lunch: Calendar?,
        val dinner: Calendar?,
        val sleep: Calendar?
    )

    data class TimePickerParams(
        val dailyRoutine: DailyRoutine,
        val calendar: Calendar?
    )

    /**
     * Dagger builds the view model with the SavedStateHandle passed at creation, while
     * ProfileInteractor is injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<DailyRoutineViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): DailyRoutineViewModel
    }
}
