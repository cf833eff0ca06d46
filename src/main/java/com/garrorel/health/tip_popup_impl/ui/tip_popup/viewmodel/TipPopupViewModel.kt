/*
 * Provides the tip popup's ViewModel, which has no logic beyond its saved state handle. Whoever
 * calls Factory.create passes the handle, so the graph does not supply it. Factory narrows the
 * shared factory's return type to TipPopupViewModel so Dagger can generate it.
 */
package com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TipPopupViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<TipPopupViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): TipPopupViewModel
    }
}
