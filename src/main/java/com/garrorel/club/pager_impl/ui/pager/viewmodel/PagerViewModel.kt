/*
 * Holds the pager screen's state. On creation it starts a notification load and watches the
 * profile's health-assistant flag, firing addClientsItemViewModel whenever the flag emits true.
 * Its Factory is what the Dagger map binds: it supplies the SavedStateHandle at creation, while
 * the interactors come from the graph.
 */
package com.garrorel.club.pager_impl.ui.pager.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_interactors.ProgramsInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PagerViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val notificationInteractor: NotificationInteractor,
    private val programsInteractor: ProgramsInteractor,
    private val profileInteractor: ProfileInteractor,
) : BaseViewModel() {

    val addClientsItemViewModel = SingleLiveEvent<Unit>()

    init {
        // These are separate coroutines, so collecting the flag does not wait for the notification
        // load to finish.
        launch {
            notificationInteractor.loadNotifications()
        }

        observeUsersPrograms()
    }

    private fun observeUsersPrograms() {
        launch {
            // Each true emission fires the event again, repeats included, and false emissions fire
            // nothing.
            profileInteractor.isHealthAssistantFlow.collect { result ->
                if(result) addClientsItemViewModel.call()
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PagerViewModel>{
        override fun create(savedStateHandle: SavedStateHandle): PagerViewModel
    }
}
