/*
 * Loads coral program categories once, when the view model is created, and exposes them together
 * with a content state for the page fragment. The state starts as PROGRESS and changes to EMPTY or
 * CONTENT after the load, with the list published first.
 */
package com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class CoralProgramsPageViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val programsInteractor: ProgramsInteractor
) : BaseViewModel() {

    /**
     * Dagger builds instances through this factory, taking the SavedStateHandle at creation time
     * and injecting the interactor.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CoralProgramsPageViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CoralProgramsPageViewModel
    }

    /**
     * Starts as PROGRESS, so observers see the loading state before any categories arrive.
     */
    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val categoriesLiveData = MutableLiveData<List<CoralProgramCategory>>()

    init {
        launch {
            val coralProgramCategories = programsInteractor.getCoralProgramCategories()
            // The categories are set before the state, so by the time CONTENT is observed the list
            // has already been delivered.
            categoriesLiveData.value = coralProgramCategories
            contentStateLiveData.value = when {
                // Zero categories give EMPTY; three categories give CONTENT.
                coralProgramCategories.isEmpty() -> ContentState.EMPTY
                else -> ContentState.CONTENT
            }
        }
    }

}
