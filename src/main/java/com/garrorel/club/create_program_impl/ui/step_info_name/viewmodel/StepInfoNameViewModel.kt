/*
 * Runs the program-name step, switching to edit mode when the saved state holds NAME_ARG. In edit
 * mode it hides the title, shows the toolbar, sets the close and main button texts and pre-fills
 * the name field. The next button starts disabled in both modes and follows onNameChanged. A click
 * emits the stored name through callOnInfoNameEnteredLiveData.
 */
package com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class StepInfoNameViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * Any non-null value under this key turns on edit mode, even an empty string.
         */
        const val NAME_ARG = "name_arg"
    }

    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()

    //edit mode
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val nameLiveData = MutableLiveData<String>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()

    val callOnInfoNameEnteredLiveData = SingleLiveEvent<String>()

    private var name: String = ""
    private var isEdit: Boolean

    init {
        val nameArg: String? = savedStateHandle[NAME_ARG]
        isEdit = nameArg != null

        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_stage_desc_button_main

            toolbarActionTextResLiveData.value = R.string.programs_creation_stage_desc_button_close
            nameLiveData.value = nameArg
        }
        nextButtonIsEnabledLiveData.value = false
    }

    fun onNameChanged(name: String) {
        this.name = name
        // Only emptiness is checked: "" disables the button, while " " enables it.
        nextButtonIsEnabledLiveData.value = name.isNotEmpty()
    }

    fun onNextButtonClick() {
        // Sends the last value passed to onNameChanged, or the starting empty string if that was
        // never called, even when nameLiveData was pre-filled.
        callOnInfoNameEnteredLiveData.value = name
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StepInfoNameViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): StepInfoNameViewModel
    }
}
