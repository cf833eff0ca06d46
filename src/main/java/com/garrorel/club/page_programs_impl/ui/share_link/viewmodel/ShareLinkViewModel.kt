/*
 * Holds a program's share link and turns a tap on it into a request to show the share dialog. The
 * link is computed once, when the view model is built, from the program saved under ARG_PROGRAM
 * and the current login. Dagger assisted injection supplies the SavedStateHandle through Factory.
 */
package com.garrorel.club.page_programs_impl.ui.share_link.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AuthInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ShareLinkViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    /**
     * Holds null when there is no login, because let is skipped. With a login, the program
     * argument must be present for the !! to pass.
     */
    val linkLiveData = MutableLiveData(
        authInteractor.login?.let { savedStateHandle.get<Program>(ARG_PROGRAM)!!.getShareLink(it) }
    )

    val showShareDialogLiveData = SingleLiveEvent<String>()

    /**
     * Precondition: linkLiveData holds a link, which needs a login when the view model is built.
     */
    fun onLinkClick() {
        showShareDialogLiveData.value = linkLiveData.value!!
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ShareLinkViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ShareLinkViewModel
    }

    companion object {

        /**
         * Key under which the program must be placed in the saved-state arguments.
         */
        const val ARG_PROGRAM = "PROGRAM"
    }
}
