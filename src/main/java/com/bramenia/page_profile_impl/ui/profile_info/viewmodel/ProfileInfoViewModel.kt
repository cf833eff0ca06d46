/*
 * Triggers a profile load when the view model is created and mirrors every profile the
 * interactor's flow emits into profileLiveData for the screen to observe. The load and the
 * collection run in two separate coroutines, so collecting does not wait for the load to finish.
 */
package com.bramenia.page_profile_impl.ui.profile_info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.ProfileInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProfileInfoViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    internal val profileInteractor: ProfileInteractor
) : BaseViewModel() {

    val profileLiveData = MutableLiveData<Profile>()

    init {
        // The value loadProfile returns is ignored, so the screen sees only what profileFlow
        // emits.
        launch { profileInteractor.loadProfile() }
        observeProfile()
    }

    private fun observeProfile() {
        launch {
            val profileFlow = profileInteractor.profileFlow
            profileFlow.collect {
                // Each emission replaces the LiveData value, so observers always
                // see the latest profile.
                profileLiveData.value = it
            }
        }
    }

    /**
     * Dagger generates this factory: create passes in the SavedStateHandle, and profileInteractor
     * comes from the dependency graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProfileInfoViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProfileInfoViewModel
    }
}
