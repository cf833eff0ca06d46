/*
 * Turns taps on the profile page into one-shot navigation events that the view observes, one
 * SingleLiveEvent per destination. Most events carry no payload and fire through call(), while the
 * diseases event carries the list that the caller passes in. One event, the profile info screen,
 * fires during construction, so the view gets it without any tap. Instances are built by the
 * assisted factory, which hands in the SavedStateHandle.
 */
package com.bramenia.page_profile_impl.ui.page_profile.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PageProfileViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    fun onSettingsClick() {
        openProfileSettingsFragmentLiveData.call()
    }

    fun onHealthClick() {
        openProfileHealthFragmentLiveData.call()
    }

    /**
     * The caller's list becomes the event value, so the observer receives exactly the diseases
     * shown at tap time.
     */
    fun onChangeDiseasesClick(diseases: List<ChronicDiseaseDetails>) {
        openDiseasesFragmentLiveData.value = diseases
    }

    fun onNotificationsClick() {
        openNotificationsFragmentLiveData.call()
    }

    fun onLanguagesClick() {
        openLanguagesFragmentLiveData.call()
    }

    /**
     * This is the only event fired without a user action, from the init block below.
     */
    val openProfileInfoFragmentLiveData = SingleLiveEvent<Unit>()
    val openProfileSettingsFragmentLiveData = SingleLiveEvent<Unit>()
    val openProfileHealthFragmentLiveData = SingleLiveEvent<Unit>()
    val openNotificationsFragmentLiveData = SingleLiveEvent<Unit>()
    val openLanguagesFragmentLiveData = SingleLiveEvent<Unit>()
    val openDiseasesFragmentLiveData = SingleLiveEvent<List<ChronicDiseaseDetails>>()

    /**
     * This must stay below the property declarations, because Kotlin runs initializers top to
     * bottom and an earlier init would call into a field that is still null.
     */
    init {
        openProfileInfoFragmentLiveData.call()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PageProfileViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PageProfileViewModel
    }
}
