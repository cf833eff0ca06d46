/*
 * Holds the name screen's state and exposes it as LiveData for the fragment to render: edit or
 * create mode, the current text and the button and toolbar setup. The mode is fixed once in init
 * from NAME_ARG. After that, onNameChanged and onNextButtonClick are the only inputs.
 */
package com.garrorel.club.create_program_impl.ui.info_name.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class InfoNameViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    companion object {
        const val NAME_ARG = "name_arg"
    }

    private var isEdit: Boolean = false
    private var name = ""

    val nextButtonIsEnabledLiveData = MutableLiveData<Boolean>()
    val titleIsVisibleLiveData = MutableLiveData<Boolean>()
    val toolbarIsVisibleLiveData = MutableLiveData<Boolean>()
    val nextButtonTextResLiveData = MutableLiveData<Int>()
    val nameLiveData = MutableLiveData<String>()
    val toolbarActionTextResLiveData = MutableLiveData<Int>()
    val callOnInfoNameEnteredLiveData = SingleLiveEvent<String>()

    init {
        // Any non-null NAME_ARG means edit mode, the empty string included. In create mode the
        // title, toolbar, button text and name LiveData never get a value.
        isEdit = savedStateHandle.get<String>(NAME_ARG) != null
        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_program_name_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_program_name_button_close
            nameLiveData.value = savedStateHandle[NAME_ARG]
        }
        // Next starts disabled in both modes. In edit mode it is the fragment's setText of the
        // passed name that enables it.
        nextButtonIsEnabledLiveData.value = false
    }

    fun onNameChanged(name: String) {
        this.name = name
        // Only an empty string disables next. Whitespace such as " " counts as a name.
        nextButtonIsEnabledLiveData.value = this.name.isNotEmpty()
    }

    fun onNextButtonClick() {
        // This emits the last text seen, which is "" if onNameChanged was never called.
        callOnInfoNameEnteredLiveData.value = name
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<InfoNameViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): InfoNameViewModel
    }
}
