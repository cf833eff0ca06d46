/*
 * Holds the policy screen's type string, which is read once from the saved state when the view
 * model is built and then exposed as live data. Dagger builds the view model through the assisted
 * factory, which passes in the SavedStateHandle.
 */
package com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProgramPolicyViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramPolicyViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramPolicyViewModel
    }

    /**
     * The value is set only when the view model is created, and it is null if ARG_TYPE was not
     * saved.
     */
    val typeLiveData = MutableLiveData<String>().apply { this.value = savedStateHandle.get(ARG_TYPE)}

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_AGREEMENT = "ARG_AGREEMENT"
        const val ARG_POLICY = "ARG_POLICY"
    }
}
