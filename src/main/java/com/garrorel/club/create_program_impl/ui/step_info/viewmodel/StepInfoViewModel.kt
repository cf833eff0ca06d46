/*
 * Drives a step-info screen flow through LiveData: creating the ViewModel immediately emits a
 * one-shot request to open the detail-info screen. Entered details are stored and re-emitted as a
 * one-shot event. Showing the detail screen sets the progress indicator and reveals the back
 * button. Instances come from the assisted factory, which supplies the SavedStateHandle.
 */
package com.garrorel.club.create_program_impl.ui.step_info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class StepInfoViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private var stepParams: StepParams? = null

    val progressIndicatorProgressLiveData = MutableLiveData<Int>()
    val backButtonIsVisibleLiveData = MutableLiveData<Boolean>()
    val openStepDetailInfoFragmentLiveData = SingleLiveEvent<Unit>()
    val callOnStepInfoEnteredLiveData = SingleLiveEvent<StepParams>()

    init {
        // Issued from init, so the open request happens once per ViewModel instance rather than on
        // every view recreation.
        openStepDetailInfoFragmentLiveData.call()
    }

    fun onDetailInfoEntered(stepParams: StepParams) {
        this.stepParams = stepParams
        callOnStepInfoEnteredLiveData.setValue(stepParams)
    }

    fun onStepDetailInfoShown() {

        // STEP_DETAIL_INFO_PROGRESS is 100, so the detail screen shows the indicator as full.
        progressIndicatorProgressLiveData.value = STEP_DETAIL_INFO_PROGRESS
        backButtonIsVisibleLiveData.value = true
    }

    data class StepParams(
        val name: String,
        val description: String,
        val duration: Int,
    )

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StepInfoViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): StepInfoViewModel
    }

    companion object {
        private const val STEP_DETAIL_INFO_PROGRESS = 100
    }
}
