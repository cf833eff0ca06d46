/*
 * Collects a program's name, short description and description, and emits them together once the
 * user presses next. On creation it reads optional arguments from the SavedStateHandle; if a name
 * or description argument is present it switches to edit mode, hiding the title, showing the
 * toolbar, setting button and toolbar texts and pre-filling the three LiveData values. The view
 * reports each text edit through the on...Changed callbacks, which store the value in a private
 * field and recompute whether the next button is enabled. The pre-filled values reach only the
 * LiveData; the private fields change only through those callbacks.
 */
package com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class InfoNameAndDescriptionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val NAME_ARG = "name_arg"
        const val DESCRIPTION_ARG = "description_arg"
        const val SHORT_DESCRIPTION_ARG = "short_description_arg"
    }

    val nameLiveData = MutableLiveData<String>()
    val callOnInfoNameAndDescriptionEnteredLiveData = SingleLiveEvent<ProgramInfo>()
    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val descriptionLiveData = MutableLiveData<String>()
    val shortDescriptionLiveData = MutableLiveData<String>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()

    /**
     * Set once in init and not changed afterwards.
     */
    private var isEdit = false

    private var name: String = ""
    private var description: String = ""
    private var shortDescription: String = ""


    init {
        val nameArg: String? = savedStateHandle.get(NAME_ARG)
        val descriptionArg: String? = savedStateHandle.get(DESCRIPTION_ARG)
        val shortDescriptionArg: String? = savedStateHandle.get(SHORT_DESCRIPTION_ARG)

        // A short description argument alone does not turn on edit mode; only a non-null name or
        // description does.
        isEdit = descriptionArg != null || nameArg != null

        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true

            nextButtonTextResLiveData.value = R.string.programs_creation_program_name_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_program_desc_button_close

            nameLiveData.value = nameArg
            descriptionLiveData.value = descriptionArg
            shortDescriptionLiveData.value = shortDescriptionArg
        }

        // Runs in both modes, so the button starts disabled even when all three arguments are
        // pre-filled.
        nextButtonIsEnabledLiveData.value = false
    }

    /**
     * The button is enabled only while all three stored strings are non-empty, e.g. description
     * "x", name "y", short description "" gives false.
     */
    fun onDescriptionChanged(description: String) {
        this.description = description

        nextButtonIsEnabledLiveData.value = description.isNotEmpty() &&
                name.isNotEmpty() &&
                shortDescription.isNotEmpty()
    }

    /**
     * Same three-field rule as onDescriptionChanged, checked against the new name and the other
     * stored fields.
     */
    fun onNameChanged(name: String) {
        this.name = name

        nextButtonIsEnabledLiveData.value = name.isNotEmpty() &&
                description.isNotEmpty() &&
                shortDescription.isNotEmpty()
    }

    fun onShortDescriptionChanged(shortDescription: String) {
        this.shortDescription = shortDescription

        nextButtonIsEnabledLiveData.value = name.isNotEmpty() &&
                description.isNotEmpty() &&
                shortDescription.isNotEmpty()
    }

    /**
     * Does not recheck the three fields. It builds ProgramInfo from whatever is stored now, so an
     * empty string is possible if this is called while the button is disabled.
     */
    fun onNextButtonClick() {
        callOnInfoNameAndDescriptionEnteredLiveData.value = ProgramInfo(name, shortDescription, description)
    }

    data class ProgramInfo(val name: String, val shortDescription: String, val description: String)

    /**
     * Dagger assisted factory that supplies the SavedStateHandle when the view model is created.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<InfoNameAndDescriptionViewModel>
    {
        override fun create(savedStateHandle: SavedStateHandle): InfoNameAndDescriptionViewModel
    }
}
