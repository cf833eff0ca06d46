/*
 * Backs a form for creating a client tag. It loads the available colors once when created, keeps
 * the typed name and chosen color id, and republishes whether both are set after every change. On
 * done it asks the interactor to create the tag, then fires a one-shot dismiss event.
 */
package com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ClientTagsInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class NewTagViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val clientTagsInteractor: ClientTagsInteractor
) : BaseViewModel() {

    /**
     * Starts false, so the apply action stays disabled until both a name and a color are given.
     */
    val isPossibleToApplyTagLiveData = MutableLiveData<Boolean>(false)
    val colorsLiveData = MutableLiveData<List<ClientTagColor>>()
    val dismissLiveData = SingleLiveEvent<Unit>()

    private var tagName = ""
    /**
     * Stays null until the first color click; onDoneClick force-unwraps it, and the apply flag
     * only turns true once it is set.
     */
    private var selectedColorId: Long? = null

    init {
        launch {
            colorsLiveData.value = clientTagsInteractor.loadColors()
        }
    }

    fun onColorClick(colorId: Long) {
        selectedColorId = colorId
        checkIsPossibleToApplyTag()
    }

    fun onNameChange(newName: String) {
        tagName = newName
        checkIsPossibleToApplyTag()
    }

    private fun checkIsPossibleToApplyTag() {
        // Only a zero-length name blocks the flag; a whitespace-only name counts as present.
        isPossibleToApplyTagLiveData.value = selectedColorId != null && tagName.isNotEmpty()
    }

    fun onDoneClick() {
        launch {
            clientTagsInteractor.createTag(tagName, selectedColorId!!)
            dismissLiveData.call()
        }
    }


    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<NewTagViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): NewTagViewModel
    }
}
