/*
 * Exposes a health assistant taken from the saved state when the view model is created, and an
 * assisted factory lets Dagger inject the interactor while the caller supplies the
 * SavedStateHandle.
 */
package com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.profile.HealthAssistant
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProfileHealthAssistantViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {

    companion object {
        const val ASSISTANT_ARG = "assistant_arg"
    }

    val healthAssistantLiveData = MutableLiveData<HealthAssistant>()

    init {
        // Read once at construction, so if the handle holds nothing under ASSISTANT_ARG, the live
        // data starts with a null value.
        healthAssistantLiveData.value = savedStateHandle[ASSISTANT_ARG]
    }


    val closeLiveData = SingleLiveEvent<Unit>()


    fun onChangeHealthAssistantClicked() {

    }


    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProfileHealthAssistantViewModel> {
        /**
         * The caller passes only the saved state handle, and Dagger fills the other constructor
         * parameters.
         */
        override fun create(savedStateHandle: SavedStateHandle): ProfileHealthAssistantViewModel
    }
}
