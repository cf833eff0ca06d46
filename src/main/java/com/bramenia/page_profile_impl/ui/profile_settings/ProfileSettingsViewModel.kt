/*
 * View model for the settings screen, created through an assisted factory. Dagger supplies
 * ProfileInteractor, and the caller passes the SavedStateHandle through Factory.create. It adds no
 * members of its own beyond what BaseViewModel provides.
 */
package com.bramenia.page_profile_impl.ui.profile_settings

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.ProfileInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProfileSettingsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {

    /**
     * Dagger generates this implementation, so create only takes the assisted handle.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProfileSettingsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProfileSettingsViewModel
    }

}
