/*
 * Holds the symptom-selection screen's state. The health status comes from the saved-state handle
 * under ARG_HEALTH_STATUS, and its symptom list is exposed for display. Chip toggles edit an
 * in-memory set of ids. onSendClick submits that set with the status id through the interactor,
 * and it disables the chips and shows loading until the call ends. Skip and successful send are
 * reported as one-shot SingleLiveEvent calls.
 */
package com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations

import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_entity.healthstatus.Symptom
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class SymptomsViewModel @AssistedInject constructor(
    private val healthStatusInteractor: DailyHealthStatusInteractor,
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val ARG_HEALTH_STATUS = "HEALTH_STATUS"
    }

    /**
     * Backed by the saved state, so the status survives process recreation, and symptomsLiveData
     * re-maps on each new value.
     */
    private val healthStatusLiveData: MutableLiveData<HealthStatus> =
        savedStateHandle.getLiveData(ARG_HEALTH_STATUS)
    val symptomsLiveData: LiveData<List<Symptom>> = Transformations.map(healthStatusLiveData) { it.symptoms }
    val chipsIsEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    val sendButtonIsLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val callOnSymptomsSkipLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    val callOnSymptomsSentLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Being a set, adding an id twice or removing an absent one changes nothing; it lives only in
     * memory, not in savedStateHandle.
     */
    private var selectedSymptomsIds: MutableSet<Int> = mutableSetOf()

    /**
     * Example: add 3, add 5, then remove 3 leaves {5}, which onSendClick sends as [5] in insertion
     * order.
     */
    fun addOrRemoveSymptom(symptomId: Int, isAdd: Boolean) {
        if (isAdd) {
            selectedSymptomsIds.add(symptomId)
        } else {
            selectedSymptomsIds.remove(symptomId)
        }
    }

    fun onToolbarActionTextClick() {
        callOnSymptomsSkipLiveData.call()
    }

    /**
     * Requires a health status already in the saved state, since its id is read with !! inside the
     * coroutine.
     */
    fun onSendClick() {
        sendButtonIsLoadingLiveData.value = true
        chipsIsEnabledLiveData.value = false
        launch {
            try {
                healthStatusInteractor.chooseHealthAnswer(
                    healthStatusLiveData.value!!.id,
                    selectedSymptomsIds.toList()
                )
                // Reached only when chooseHealthAnswer returns without throwing.
                callOnSymptomsSentLiveData.call()
            } finally {
                sendButtonIsLoadingLiveData.value = false
                chipsIsEnabledLiveData.value = true
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<SymptomsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): SymptomsViewModel
    }
}
