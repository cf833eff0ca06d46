/*
 * Loads the chronic disease list, tracks which disease ids the user has chosen and exposes the
 * results as LiveData. On creation it loads the list, adopts already marked diseases as the
 * starting selection, and then switches the content state from progress to content. Row taps go
 * through onDiseaseSelected, which keeps the id list and the "any selected" flag in step. The next
 * button turns on loading and sends the collected ids once through a SingleLiveEvent.
 */
package com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel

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

    val diseasesListLiveData = MutableLiveData<List<ChronicDiseaseDetails>>()
    val contentStateLiveData = MutableLiveData<ContentState>(ContentState.PROGRESS)
    val callOnChronicDiseasesSelectedLiveData = SingleLiveEvent<List<Long>>()
    val nextButtonIsLoadingLiveData = MutableLiveData(false)
    /**
     * Holds no value after loading when no disease is marked; it is only set once a selection
     * exists or changes.
     */
    val isDiseasesSelected = MutableLiveData<Boolean>()

    private val selectedIds = arrayListOf<Long>()

    init {
        launch {
            // onEach returns the same list, so the full list is published while marked ids are
            // collected along the way.
            diseasesListLiveData.value = chronicDiseasesInteractor.getChronicDiseases()
                .onEach {
                    if (it.marked) selectedIds.add(it.id)
                }
                .also {
                    // Only ever sets true here, so observers see no value until the first tap if
                    // nothing was preselected.
                    if (selectedIds.isNotEmpty()) isDiseasesSelected.value = true
                }
            contentStateLiveData.value = ContentState.CONTENT
        }
    }

    fun onNextButtonClick() {
        nextButtonIsLoadingLiveData.value = true
        // Sends the current ids, e.g. [3, 7], as a one-shot event for the screen to handle.
        callOnChronicDiseasesSelectedLiveData.value = selectedIds
    }

    fun onDiseaseSelected(id: Long, isSelected: Boolean) {
        if (isSelected) selectedIds.add(id) else selectedIds.remove(id)
        // Selecting 5 gives [5] and true; deselecting 5 again gives [] and false.
        isDiseasesSelected.value = selectedIds.isNotEmpty()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ChronicDiseasesViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ChronicDiseasesViewModel
    }
}
