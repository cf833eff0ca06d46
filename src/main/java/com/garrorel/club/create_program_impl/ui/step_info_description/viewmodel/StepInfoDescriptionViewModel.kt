/*
 * Holds the text typed on the program-description step and passes it to the view through LiveData.
 * The init block reads an optional description from SavedStateHandle and picks the create or edit
 * layout from it. Each edit must go through onDescriptionChanged, because onNextButtonClick emits
 * the stored text as a one-shot event.
 */
package com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class StepInfoDescriptionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Latest text passed to onDescriptionChanged; this is the value onNextButtonClick emits.
     */
    private var description = ""

    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val descriptionLiveData = MutableLiveData<String?>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()
    /**
     * One-shot event that carries the description to hand off when the next button is pressed.
     */
    val callOnInfoDescriptionEnteredLiveData = SingleLiveEvent<String>()

    private var isEdit = false

    init {
        val description: String? = savedStateHandle.get(DESCRIPTION_ARG)
        // Any non-null argument switches to edit mode; an absent key means a new program, and then
        // the title, toolbar and text LiveData get no value here.
        isEdit = description != null

        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_stage_desc_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_stage_desc_button_close
            descriptionLiveData.value = description
        }

        // Set after the branch so the button starts disabled in both modes until
        // onDescriptionChanged is called.
        nextButtonIsEnabledLiveData.value = false
    }

    companion object {
        const val DESCRIPTION_ARG = "description_arg"
    }

    fun onDescriptionChanged(description: String) {
        this.description = description

        // Example: typing "a" enables the button, and clearing the field back to empty disables it
        // again.
        nextButtonIsEnabledLiveData.value = description.isNotEmpty()
    }

    fun onNextButtonClick() {
        callOnInfoDescriptionEnteredLiveData.value = description
    }

    /**
     * Lets Dagger build the ViewModel with the SavedStateHandle supplied at creation time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StepInfoDescriptionViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): StepInfoDescriptionViewModel
    }
}
