/*
 * Collects a user's sex, weight, age and height for a question form, prefilled from the stored
 * profile. On creation it asks the profile interactor to load, then applies the first profile the
 * flow emits and shows only the fields that profile lacks. Tapping a field emits a one-shot event
 * that opens a picker seeded with the current value or a default. Each pick stores the value and
 * reveals the next button, and pressing next emits all values as one UserParameters event.
 */
package com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.Sex
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserParametersViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor,
) : BaseViewModel() {

    companion object {
        /**
         * These start values apply only when the field has no value yet, so an unset weight opens
         * its picker at 60.
         */
        private const val AGE_PICKER_DEFAULT_VALUE = 18
        private const val WEIGHT_PICKER_DEFAULT_VALUE = 60
        private const val HEIGHT_PICKER_DEFAULT_VALUE = 170
    }

    val nextButtonTextResLiveData = MutableLiveData<Int>()

    val callOnUserParametersEntered = SingleLiveEvent<UserParameters>()

    val showSexValuePickerLiveData = SingleLiveEvent<Sex>()

    val showWeightValuePickerLiveData = SingleLiveEvent<Int>()

    val showAgeValuePickerLiveData = SingleLiveEvent<Int>()

    val showHeightValuePickerLiveData = SingleLiveEvent<Int>()

    /**
     * This is nullable because the profile's sex may be null, in which case the sex picker starts
     * at MALE.
     */
    val sexLiveData = MutableLiveData<Sex?>()

    val weightLiveData = MutableLiveData<Int>()

    val ageLiveData = MutableLiveData<Int>()

    val heightLiveData = MutableLiveData<Int>()

    val showNextButtonLiveData = MutableLiveData<Boolean>()

    val showAgeLiveData = MutableLiveData<Boolean>()

    val showWeightLiveData = MutableLiveData<Boolean>()

    val showHeightLiveData = MutableLiveData<Boolean>()

    val showSexLiveData = MutableLiveData<Boolean>()

    init {
        // Loading runs in its own coroutine, so observeProfile starts collecting straight away and
        // picks up the profile once the flow emits it.
        launch { profileInteractor.loadProfile() }
        observeProfile()
    }

    fun onNextButtonClick() {
        // Any field never set stays null here, and gender is the enum name in lower case, so
        // Sex.MALE becomes "male".
        callOnUserParametersEntered.value = UserParameters(
            gender = sexLiveData.value?.name?.toLowerCase(),
            weight = weightLiveData.value,
            age = ageLiveData.value,
            height = heightLiveData.value,
        )
    }

    fun onSexPicked(gender: Sex) {
        sexLiveData.value = gender
        showNextButtonLiveData.value = true
    }

    fun onWeightPicked(weight: Int) {
        weightLiveData.value = weight
        showNextButtonLiveData.value = true
    }

    fun onAgePicked(age: Int) {
        ageLiveData.value = age
        showNextButtonLiveData.value = true
    }

    fun onHeightPicked(height: Int) {
        heightLiveData.value = height
        showNextButtonLiveData.value = true
    }

    fun onSexClick() {
        showSexValuePickerLiveData.value = sexLiveData.value ?: Sex.MALE
    }

    fun onWeightClick() {
        showWeightValuePickerLiveData.value =
            weightLiveData.value ?: WEIGHT_PICKER_DEFAULT_VALUE
    }

    fun onAgeClick() {
        showAgeValuePickerLiveData.value =
            ageLiveData.value ?: AGE_PICKER_DEFAULT_VALUE
    }

    fun onHeightClick() {
        showHeightValuePickerLiveData.value =
            heightLiveData.value ?: HEIGHT_PICKER_DEFAULT_VALUE
    }

    private fun observeProfile() {
        launch {
            // The predicate returns true on the first emission, so only that profile is applied
            // and later profile updates never overwrite the user's picks.
            profileInteractor.profileFlow.first { profile ->
                sexLiveData.value = profile.sex

                weightLiveData.value = profile.weight
                ageLiveData.value = profile.age
                heightLiveData.value = profile.height

                // A field is shown only when the profile lacks it, so a profile with weight 70 and
                // no height hides weight and shows height.
                showSexLiveData.value = profile.sex == null
                showWeightLiveData.value = profile.weight == null
                showHeightLiveData.value = profile.height == null
                showAgeLiveData.value = profile.age == null
                return@first true
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<UserParametersViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): UserParametersViewModel
    }

    /**
     * Every value is nullable because the user may press next after picking only some of the shown
     * fields.
     */
    data class UserParameters(
        val gender: String?,
        val weight: Int?,
        val age: Int?,
        val height: Int?,
    )
}
