/*
 * Holds the Program for the description screen, reading it from saved state under ARG_PROGRAM. A
 * Dagger assisted factory builds it and supplies the SavedStateHandle.
 */
package com.garrorel.club.page_programs_impl.ui.program_description.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProgramDescriptionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The live value is tied to the handle, so setting it also updates saved state; if nothing is
     * stored under the key, observers receive nothing.
     */
    val programLiveData: MutableLiveData<Program> = savedStateHandle.getLiveData<Program>(ARG_PROGRAM)

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramDescriptionViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramDescriptionViewModel
    }

    companion object {
        const val ARG_PROGRAM = "PROGRAM"
    }
}
