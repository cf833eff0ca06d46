package com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.NotificationInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProgramsPagerViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val notificationInteractor: NotificationInteractor,
) : BaseViewModel() {

    val hasUnreadNotificationsLiveData = MutableLiveData<Boolean>()

    init {
        // Collection starts when the view model is built, so the flag can update before any screen
        // observes it. The LiveData holds no value until the first emission.
        observeHasUnreadNotifications()
    }

    private fun observeHasUnreadNotifications() {
        launch {
            notificationInteractor.hasUnreadNotificationsFlow.collect {
                // LiveData.value may only be set on the main thread, so this collector must run
                // there.
                hasUnreadNotificationsLiveData.value = it
            }
        }
    }

    /**
     * Only the SavedStateHandle is supplied at creation. The interactor comes from the Dagger
     * graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramsPagerViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramsPagerViewModel
    }
}
