/*
 * Holds the state of the description entry screen. It reads an optional starting description from
 * SavedStateHandle and exposes button state, texts and visibility as LiveData. It turns a next
 * click into an event that carries the current text.
 */
package com.garrorel.club.create_program_impl.ui.info_description.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class InfoDescriptionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * Same key that InfoDescriptionFragment.createFragment writes into the fragment arguments;
         * init reads it back from SavedStateHandle.
         */
        const val DESCRIPTION_ARG = "description_arg"
    }

    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val descriptionLiveData = MutableLiveData<String>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()

    val callOnInfoDescriptionEnteredLiveData = SingleLiveEvent<String>()

    private var isEdit = false
    private var description: String = ""

    /**
     * A non-null argument means an existing description is being edited. Without it, these
     * LiveData get no value, so their observers never run and the layout keeps its own state.
     */
    init {
        savedStateHandle.get<String>(DESCRIPTION_ARG)?.let {
            isEdit = true
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_program_desc_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_program_desc_button_close

            descriptionLiveData.value = it
        }

        // Starts disabled. A prefilled text enables it through onDescriptionChanged once the
        // fragment writes that text into the field.
        nextButtonIsEnabledLiveData.value = false
    }

    fun onDescriptionChanged(description: String) {
        this.description = description
        // Only emptiness is checked, so "" disables the button while " " enables it.
        nextButtonIsEnabledLiveData.value = description.isNotEmpty()
    }

    fun onNextButtonClick() {
        // Sends the text last passed to onDescriptionChanged, not a fresh read of the field.
        callOnInfoDescriptionEnteredLiveData.value = description
    }

    /**
     * Lets Dagger build the ViewModel with a SavedStateHandle supplied at creation time instead of
     * from the graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<InfoDescriptionViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): InfoDescriptionViewModel
    }
}
