/*
 * Holds which document the policy screen shows. It copies the ARG_TYPE argument from saved state
 * into typeLiveData once, at creation, and the assisted Factory provides the SavedStateHandle.
 */
package com.garrorel.club.auth_impl.ui.policy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PolicyViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PolicyViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PolicyViewModel
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        /**
         * ARG_POLICY and ARG_AGREEMENT are the two values PolicyFragment recognises for ARG_TYPE.
         */
        const val ARG_POLICY = "ARG_POLICY"
        const val ARG_AGREEMENT = "ARG_AGREEMENT"

    }


    val typeLiveData = MutableLiveData<String>()

    init {
        // If the argument is missing, this sets null, which still reaches observers. The
        // fragment's when then matches neither branch.
        typeLiveData.value = savedStateHandle[ARG_TYPE]
    }

}
