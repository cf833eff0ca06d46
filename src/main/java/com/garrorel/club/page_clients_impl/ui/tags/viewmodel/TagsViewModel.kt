/*
 * Lets the user pick tags for one client by merging the full tag list with the client's profile
 * stream into rows marked selected or not, then saving the choice. Both streams run in the view
 * model's coroutine context, and construction starts a tag load. The shared selectedTagsIds set is
 * filled from the first profile, changed by clicks, and read both when rows are built and when
 * saving. Saving waits for the assignment to finish before the one-shot dismiss event fires.
 */
package com.garrorel.club.page_clients_impl.ui.tags.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData

import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_feature.ui.livedata.combineLatestLiveData
import com.garrorel.club.core_interactors.ClientInteractor
import com.garrorel.club.core_interactors.ClientTagsInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch

class TagsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val clientInteractor: ClientInteractor,
    private val clientTagsInteractor: ClientTagsInteractor
) : BaseViewModel() {

    companion object {
        const val ARG_CLIENT_ID = "CLIENT_ID"
    }

    /**
     * Read once at construction; a missing argument throws here, so the view model must be created
     * with ARG_CLIENT_ID set.
     */
    private val clientId: Long = savedStateHandle[ARG_CLIENT_ID]!!

    private val tagsLiveData = clientTagsInteractor.tagsFlow.asLiveData(coroutineContext)


    /**
     * This plain set is not observable, so changing it does not by itself make
     * displayedTagsLiveData emit.
     */
    private val selectedTagsIds = mutableSetOf<Long>()
    /**
     * Only the first profile seeds selectedTagsIds; later profiles rebuild the displayed tags but
     * leave the user's pending choice as it is.
     */
    private val clientTagsLiveData = clientInteractor.getClientProfileChannel(clientId)
        .receiveAsFlow()
        .withIndex()
        .onEach {
            // Pre-select the client's current tags from the first received profile
            if (it.index == 0) {
                selectedTagsIds.addAll(it.value.tags.map(ClientTag::id))
            }
        }
        .map { it.value.tags }
        .asLiveData(coroutineContext)


    class ClientTagWithSelection(val tag: ClientTag, val isSelected: Boolean)

    /**
     * isSelected comes from selectedTagsIds, seeded from the client's stored tags, so a rebuilt list
     * keeps the choice made on this screen.
     */
    val displayedTagsLiveData: LiveData<List<ClientTagWithSelection>> =
        combineLatestLiveData(tagsLiveData, clientTagsLiveData) { tags, _ ->

            tags.map { ClientTagWithSelection(it, selectedTagsIds.contains(it.id)) }

        }


    val dismissLiveData = SingleLiveEvent<Unit>()

    init {
        loadTags()
    }

    private fun loadTags() {
        launch {
            clientTagsInteractor.loadTags()
        }
    }

    /**
     * Only the set changes here; the rows show the new state the next time either source emits.
     */
    fun onTagClick(tagId: Long, isChecked: Boolean) {
        if (isChecked) {
            selectedTagsIds.add(tagId)
        } else {
            selectedTagsIds.remove(tagId)
        }
    }

    fun onChooseClick() {
        launch {
            // toList takes a copy of the current selection, so clicks made while this runs do not
            // change what is sent; if assignTags throws, dismiss is not called.
            clientInteractor.assignTags(clientId, selectedTagsIds.toList())
            dismissLiveData.call()
        }
    }


    /**
     * Lets dependency injection build this view model with a SavedStateHandle passed in at
     * creation, while the two interactors are injected.
     */
    @AssistedFactory
    interface Factory: AssistedSavedStateViewModelFactory<TagsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): TagsViewModel
    }

}
