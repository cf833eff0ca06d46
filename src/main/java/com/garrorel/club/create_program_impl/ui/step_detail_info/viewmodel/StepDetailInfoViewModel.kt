/*
 * Holds the state of a step detail screen where a name, description and duration are entered, and
 * exposes it to the view as LiveData. The init block reads three saved arguments, and only when
 * all three are present does it switch to edit mode, showing the toolbar and prefilling the
 * values. The name, description and duration handlers each update a private field and recompute
 * whether the next button is enabled. onNextButtonClick then emits the collected values as
 * one-shot events, both separately and bundled in StepInfoViewModel.StepParams.
 */
package com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Отвечает за
 * - отображение информации о шаге
 * - установку продолжительности
 */
class StepDetailInfoViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val nameLiveData = MutableLiveData<String>()
    val descriptionLiveData = MutableLiveData<String>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()
    /**
     * One-shot events fired together by onNextButtonClick.
     */
    val callOnInfoNameEnteredLiveData = SingleLiveEvent<String>()
    val callOnInfoDescriptionEnteredLiveData = SingleLiveEvent<String>()
    val callOnInfoDurationEnteredLiveData = SingleLiveEvent<Int?>()
    val callOnDetailInfoEnteredLiveData = SingleLiveEvent<StepInfoViewModel.StepParams>()
    val showDurationValuePickerLiveData = SingleLiveEvent<Int>()
    val durationLiveData = MutableLiveData<Int?>()

    /**
     * isDurationChanged gates the next button, and duration falls back to 30 when nothing was
     * picked or saved.
     */
    private var isEdit = false
    private var isDurationChanged = false
    private var name = ""
    private var description = ""
    private var duration = DURATION_PICKER_DEFAULT_VALUE

    init {
        val duration: Int? = savedStateHandle[DURATION_ARG]
        val name: String? = savedStateHandle[NAME_ARG]
        val description: String? = savedStateHandle[DESCRIPTION_ARG]

        // Edit mode needs all three arguments; if any is missing, all saved values are ignored, so
        // a saved name and description without a duration still give create mode.
        isEdit = name != null && description != null && duration != null

        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_stage_desc_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_stage_desc_button_close

            // The LiveData and the duration field get the saved values. The name and description
            // fields keep their defaults until the change handlers run.
            nameLiveData.value = name
            descriptionLiveData.value = description
            durationLiveData.value = duration
            // The non-null assertion holds here because isEdit requires duration != null.
            this.duration = duration!!
            isDurationChanged = true
        } else {
            durationLiveData.value = null
        }

        nextButtonIsEnabledLiveData.value = false
    }

    fun onNameChanged(name: String) {
        this.name = name

        // Enabled only when name and description are non-empty and a duration was picked on this
        // screen or came from the saved arguments.
        nextButtonIsEnabledLiveData.value =
            name.isNotEmpty() && description.isNotEmpty() && isDurationChanged

    }

    fun onNextButtonClick() {
        callOnInfoNameEnteredLiveData.value = name
        callOnInfoDescriptionEnteredLiveData.value = description
        // This sends the nullable LiveData value, which stays null in create mode until a pick,
        // while StepParams below uses the duration field, which holds 30 in that case.
        callOnInfoDurationEnteredLiveData.value = durationLiveData.value

        callOnDetailInfoEnteredLiveData.value = StepInfoViewModel.StepParams(
            name = name,
            description = description,
            duration = duration
        )
    }

    fun onDurationPicked(duration: Int) {
        durationLiveData.value = duration
        isDurationChanged = true
        this.duration = duration

        nextButtonIsEnabledLiveData.value =
            name.isNotEmpty() && description.isNotEmpty() && isDurationChanged
    }

    /**
     * Opens the picker at the current duration or at 30: in edit mode with a saved 45 it shows 45,
     * and in create mode before any pick it shows 30.
     */
    fun onDurationClick() {
        showDurationValuePickerLiveData.value = durationLiveData.value ?: DURATION_PICKER_DEFAULT_VALUE
    }

    /**
     * Same enable rule as onNameChanged; the parameter shadows the field, but both hold the new
     * text after the assignment.
     */
    fun onDescriptionChanged(description: String) {
        this.description = description

        nextButtonIsEnabledLiveData.value =
            name.isNotEmpty() && description.isNotEmpty() && isDurationChanged

    }

    /**
     * Lets dependency injection build the view model with a runtime SavedStateHandle, from which
     * init reads the arguments.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StepDetailInfoViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): StepDetailInfoViewModel
    }

    companion object {
        /**
         * Keys that init reads; callers put values under all three to open the screen in edit
         * mode.
         */
        const val DURATION_ARG = "duration_arg"
        const val NAME_ARG = "name_arg"
        const val DESCRIPTION_ARG = "description_arg"

        private const val DURATION_PICKER_DEFAULT_VALUE = 30
    }
}
