/*
 * Derives a stage's name, description and product list from the ProgramStage stored under
 * PROGRAM_STAGE in the saved state, and reads the required coral flag. Dagger creates it through
 * the assisted factory with a SavedStateHandle.
 */
package com.garrorel.club.page_programs_impl.ui.program_step_view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations

import com.garrorel.club.core_entity.program.ProgramProduct
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProgramStepViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramStepViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramStepViewModel
    }

    /**
     * getLiveData ties this live data to the saved-state entry. The three mapped values below
     * recompute whenever it changes, and they emit nothing while no stage is stored.
     */
    private val programStageLiveData: MutableLiveData<ProgramStage> =
        savedStateHandle.getLiveData<ProgramStage>(ARG_PROGRAM_STAGE)

    val nameLiveData: LiveData<String> = Transformations.map(programStageLiveData) {
        it.name
    }

    val descriptionLiveData: LiveData<String> = Transformations.map(programStageLiveData) {
        it.description
    }

    val productsLiveData: LiveData<List<ProgramProduct>> = Transformations.map(programStageLiveData) {
        it.products
    }

    /**
     * !! makes construction throw when IS_CORAL is absent.
     */
    val isCoral = savedStateHandle.get<Boolean>(ARG_IS_CORAL)!!

    companion object {
        const val ARG_PROGRAM_STAGE = "PROGRAM_STAGE"
        const val ARG_PROGRAM = "PROGRAM"
        const val ARG_IS_CORAL = "IS_CORAL"
    }
}
