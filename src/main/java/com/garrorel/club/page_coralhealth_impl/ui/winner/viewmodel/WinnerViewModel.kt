/*
 * Exposes the current profile's display name and a male/female flag to the winner screen as
 * LiveData. On creation it starts a coroutine in the base class's scope that collects the profile
 * flow, so each emitted profile overwrites both values and observers only ever see the latest one.
 */
package com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.Sex
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.ProfileInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WinnerViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {
    val nameLiveData = MutableLiveData<String>()
    val isMaleLiveData = MutableLiveData<Boolean>()

    /**
     * Dagger generates this factory; callers pass only the SavedStateHandle, while the interactor
     * comes from the graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<WinnerViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): WinnerViewModel
    }

    init {
        launch {
            profileInteractor.profileFlow
                .collect {
                    // setValue must run on the main thread, so this relies on launch using a
                    // main-thread dispatcher; a null name becomes an empty string.
                    nameLiveData.value = it.name ?: ""
                    // Any sex other than female is treated as male
                    isMaleLiveData.value = it.sex != Sex.FEMALE
                }
        }

    }

}
