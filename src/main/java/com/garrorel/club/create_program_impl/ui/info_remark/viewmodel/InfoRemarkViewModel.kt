/*
 * Drives the remark step of program creation from an optional remark stored in the saved state. If
 * a remark is present, init switches to edit mode and fills in the title and toolbar visibility,
 * the button texts and the remark itself. Otherwise none of these LiveData values is set. The text
 * the view reports is kept in remarkText. A click on next turns it into a one-shot event holding a
 * remark, or null.
 */
package com.garrorel.club.create_program_impl.ui.info_remark.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.create_program_impl.R

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class InfoRemarkViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val titleIsVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val toolbarIsVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val remarkLiveData: MutableLiveData<CreateProgramRemark> = MutableLiveData()
    val nextButtonTextResLiveData: MutableLiveData<Int> = MutableLiveData()
    val toolbarActionTextResLiveData: MutableLiveData<Int> = MutableLiveData()

    val callOnInfoRemarksEnteredLiveData: SingleLiveEvent<CreateProgramRemark?> = SingleLiveEvent()

    private var isEdit: Boolean = false
    /**
     * Starts empty, so a next click before any onRemarkTextChanged call emits null, even when init
     * prefilled remarkLiveData.
     */
    private var remarkText: String = ""

    init {
        val remark = savedStateHandle.get<CreateProgramRemark?>(REMARK_ARG)

        // Edit mode depends only on whether the argument under REMARK_ARG is non-null.
        isEdit = remark != null

        if (isEdit) {
            titleIsVisibleLiveData.value = false
            toolbarIsVisibleLiveData.value = true
            nextButtonTextResLiveData.value = R.string.programs_creation_program_desc_button_main
            toolbarActionTextResLiveData.value = R.string.programs_creation_program_desc_button_close
            remarkLiveData.value = remark
        }
    }

    fun onRemarkTextChanged(remarkText: String) {
        this.remarkText = remarkText
    }

    fun onNextButtonClick() {
        // Only the empty string maps to null: "" gives null, while " " and "abc" each give
        // CreateProgramRemark with that exact text.
        val remark: CreateProgramRemark? = if (remarkText.isEmpty()) null else CreateProgramRemark(remarkText)
        callOnInfoRemarksEnteredLiveData.value = remark
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<InfoRemarkViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): InfoRemarkViewModel
    }

    companion object {
        /**
         * Key read from savedStateHandle in init to get the remark being edited.
         */
        const val REMARK_ARG = "remark_arg"
    }

}
