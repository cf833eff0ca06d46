/*
 * Holds the lifestyle answer for the fragment and turns row checks and button clicks into LiveData
 * the view observes. On creation it reads the first profile emission; if that profile has a
 * lifestyle, it preselects it and reveals Next. Each check handler stores its lifestyle and flags
 * Next as visible. Next emits the lowercased enum name and Skip emits null.
 */
package com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LifestyleViewModel @AssistedInject constructor(
    @Assisted
    private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {
    /**
     * One-shot result: for example, Lifestyle.AGILE becomes "agile".
     */
    val callOnLifestyleEntered = SingleLiveEvent<String?>()
    val lifestyleLiveData = MutableLiveData<Lifestyle>()
    val showNextButtonLiveData = MutableLiveData<Boolean>()

    init {
        observeProfile()
    }

    fun onNextButtonClick() {
        // If no lifestyle has been set yet, this emits null, the same as Skip.
        callOnLifestyleEntered.value = lifestyleLiveData.value?.name?.lowercase()
    }

    fun onSkipButtonClick() {
        callOnLifestyleEntered.value = null
    }

    fun onSedentaryChecked() {
        lifestyleLiveData.value = Lifestyle.SEDENTARY
        showNextButtonLiveData.value = true
    }

    fun onAgileChecked() {
        lifestyleLiveData.value = Lifestyle.AGILE
        showNextButtonLiveData.value = true
    }

    fun onActiveChecked() {
        lifestyleLiveData.value = Lifestyle.ACTIVE
        showNextButtonLiveData.value = true
    }

    private fun observeProfile() {
        // Takes only the first profile emission to preselect the saved lifestyle
        launch {
            // The predicate always returns true, so first completes on the first profile and later
            // profile changes are not applied.
            profileInteractor.profileFlow
                .first { profile ->
                    profile.lifestyle?.let { lifestyle ->
                        lifestyleLiveData.value = lifestyle
                        showNextButtonLiveData.value = true
                    }
                    true
                }
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<LifestyleViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): LifestyleViewModel
    }
}
