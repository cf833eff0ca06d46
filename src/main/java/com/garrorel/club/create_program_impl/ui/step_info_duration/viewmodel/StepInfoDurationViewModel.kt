/*
 * Holds the state of the duration step, in both create and edit mode. The init block reads an
 * optional duration from the SavedStateHandle under DURATION_ARG. If one is present, the step
 * switches to edit mode: the title is hidden, the toolbar is shown, the save and close labels are
 * set and the duration is prefilled. The picker opens on the current duration, the picked value is
 * stored back, and the next click emits the stored duration through
 * callOnInfoDurationEnteredLiveData.
 */
package com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class StepInfoDurationViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        private const val DURATION_PICKER_DEFAULT_VALUE = 30
        const val DURATION_ARG = "duration_arg"
    }

    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()
    val callOnInfoDurationEnteredLiveData = SingleLiveEvent<Int>()
    val showDurationValuePickerLiveData = SingleLiveEvent<Int>()
    val durationLiveData = MutableLiveData<Int?>()
    /**
     * The button is enabled exactly when a duration is stored; a new program starts with null, so
     * the button stays disabled until onDurationPicked runs.
     */
    val nextButtonIsEnabledLiveData: LiveData<Boolean> = Transformations.map(durationLiveData) { duration ->
        duration != null
    }

    private var isEdit: Boolean = false

    init {
        val duration = savedStateHandle.get<Int?>(DURATION_ARG)
        // Edit mode is inferred only from the argument being present; there is no separate flag
        // argument.
        isEdit = duration != null
        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.general_button_save
            toolbarActionTextResLiveData.value = R.string.general_button_close
            // The `!!` cannot fail here, because isEdit was just derived from duration being
            // non-null.
            durationLiveData.value = duration!!
        } else {
            durationLiveData.value = null
        }
    }

    fun onNextButtonClick() {
        callOnInfoDurationEnteredLiveData.value = durationLiveData.value
    }

    fun onDurationPicked(duration: Int) {
        durationLiveData.value = duration
    }

    fun onDurationClick() {
        // Opens the picker on the current value, or on 30 if none is stored yet; for example, a
        // fresh flow shows 30, and after picking 45 it shows 45.
        showDurationValuePickerLiveData.value =
            durationLiveData.value ?: DURATION_PICKER_DEFAULT_VALUE
    }

    /**
     * Dagger generates this factory, and the SavedStateHandle is passed in at creation time as the
     * assisted argument.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StepInfoDurationViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): StepInfoDurationViewModel
    }
}
