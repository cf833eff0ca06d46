/*
 * Holds the state of a chronic disease picker: it loads all diseases once, keeps the chosen ids in
 * a set and publishes the list to show. Toggling and searching both rebuild the displayed list
 * from copies, while the id set stays the source of truth for what is selected. Confirming sends
 * the chosen ids to the interactor and emits the chosen diseases as a one-shot event. The loaded
 * list is only set once the init coroutine finishes.
 */
package com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class ChronicDiseasesViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val chronicDiseasesInteractor: ChronicDiseasesInteractor
) : BaseViewModel() {

    /**
     * Calling onNextButtonClick or onSearchQueryChanged before loading completes throws, since
     * this is unassigned until then.
     */
    lateinit var diseases: List<ChronicDiseaseDetails>

    val diseasesListLiveData = MutableLiveData<List<ChronicDiseaseDetails>>()

    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)

    val callOnChronicDiseasesSelectedLiveData = SingleLiveEvent<List<ChronicDiseaseDetails>>()

    val nextButtonIsLoadingLiveData = MutableLiveData(false)

    /**
     * Selections survive searching here, even for diseases the current filter hides.
     */
    private val selectedDiseasesIds = ArraySet<Long>()

    init {
        launch {
            diseases = chronicDiseasesInteractor.getChronicDiseases()
            diseases.forEach {
                if (it.marked) {
                    selectedDiseasesIds.add(it.id)
                }
            }
            diseasesListLiveData.value = diseases
            contentStateLiveData.value = ContentState.CONTENT
        }
    }

    fun onNextButtonClick() {
        launch {
            // Filtering the full list rather than the displayed one keeps selections hidden by a
            // search, in loading order.
            val selectedDiseases = diseases.filter { selectedDiseasesIds.contains(it.id) }

            nextButtonIsLoadingLiveData.value = true
            // The finally clears the loading flag even if the call throws, while the result event
            // fires only on success.
            try {
                chronicDiseasesInteractor.chooseChronicDiseases(selectedDiseases.map { it.id })
                callOnChronicDiseasesSelectedLiveData.value = selectedDiseases
            } finally {
                nextButtonIsLoadingLiveData.value = false
            }
        }
    }

    fun onDiseaseSelected(diseaseId: Long) {
        if (selectedDiseasesIds.contains(diseaseId)) {
            selectedDiseasesIds.remove(diseaseId)
        } else {
            selectedDiseasesIds.add(diseaseId)
        }

        // This flips the displayed copy's flag in step with the set: tapping id 7 while marked
        // removes 7 and shows it unmarked.
        diseasesListLiveData.value = diseasesListLiveData.value?.map {
            if (it.id == diseaseId) {
                it.copy(marked = !it.marked)
            } else {
                it
            }
        }
    }

    /**
     * The match is a case-insensitive substring, so an empty query shows every disease, with marks
     * restored from the id set.
     */
    fun onSearchQueryChanged(query: String) {
        diseasesListLiveData.value = diseases
            .filter { it.name.toLowerCase().contains(query.toLowerCase()) }
            .map { it.copy(marked = selectedDiseasesIds.contains(it.id)) }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ChronicDiseasesViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ChronicDiseasesViewModel
    }
}
