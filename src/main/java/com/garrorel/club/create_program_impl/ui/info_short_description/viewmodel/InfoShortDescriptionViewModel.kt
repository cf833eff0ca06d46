/*
 * Holds the state of the short-description input step and decides between create and edit mode
 * from an optional argument in the saved state. In edit mode it fills the title, toolbar, button
 * texts and initial text; in create mode those LiveData stay unset. Text changes from the UI go
 * through onShortDescriptionChanged, which stores the text and toggles the next button. A next
 * click then emits the stored text on the single event LiveData, so the text must be reported
 * before the click.
 */
package com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class InfoShortDescriptionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val SHORT_DESCRIPTION_ARG = "short_description_arg"
    }

    /**
     * Filled only by onShortDescriptionChanged and not seeded from the argument, so a click before
     * any text change emits an empty string.
     */
    private var shortDescription: String = ""
    private val isEdit: Boolean

    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val shortDescriptionLiveData = MutableLiveData<String>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()
    val callOnInfoShortDescriptionEnteredLiveData = SingleLiveEvent<String>()

    init {
        // Editing mode when an existing description was passed in
        val shortDescriptionArg = savedStateHandle.get<String>(SHORT_DESCRIPTION_ARG)
        // Any non-null argument selects edit mode, even an empty string.
        isEdit = shortDescriptionArg != null
        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_program_desc_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_program_desc_button_close
            shortDescriptionLiveData.value = shortDescriptionArg
        }
        // Starts disabled in both modes, including edit mode with prefilled text, until a change
        // reports non-empty text.
        nextButtonIsEnabledLiveData.value = false
    }

    fun onShortDescriptionChanged(description: String) {
        shortDescription = description
        // For example, "" disables the button and "a" enables it; whitespace-only text also counts
        // as non-empty.
        nextButtonIsEnabledLiveData.value = description.isNotEmpty()
    }

    fun onNextButtonClick() {
        callOnInfoShortDescriptionEnteredLiveData.value = shortDescription
    }

    /**
     * Dagger supplies the SavedStateHandle when the shared factory's create is called.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<InfoShortDescriptionViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): InfoShortDescriptionViewModel
    }
}
