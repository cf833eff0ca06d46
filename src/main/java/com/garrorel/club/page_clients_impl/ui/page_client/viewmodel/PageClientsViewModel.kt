/*
 * A view model created through Dagger assisted injection, which receives a SavedStateHandle from
 * the factory. During construction it fires openClientsFragmentLiveData once, signalling the view
 * to open the clients screen.
 */
package com.garrorel.club.page_clients_impl.ui.page_client.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PageClientsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Dagger generates this factory, so the saved-state factory can pass in the SavedStateHandle
     * at creation time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PageClientsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PageClientsViewModel
    }

    val openClientsFragmentLiveData = SingleLiveEvent<Unit>()


    init {
        // This runs once per view model instance, so a view that reuses the same instance gets no
        // second event from here.
        openClientsFragmentLiveData.call()
    }
}
