/*
 * Emits the single event that tells ChooseLanguageFragment to open the languages list;
 * savedStateHandle is supplied at creation through a Dagger assisted factory.
 */
package com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ChooseLanguageViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val openLanguagesListFragmentLiveData = SingleLiveEvent<Unit>()

    init {
        // This fires in init, before any observer exists; the fragment's observer on this event is
        // what opens the list.
        openLanguagesListFragmentLiveData.call()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ChooseLanguageViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ChooseLanguageViewModel
    }
}
