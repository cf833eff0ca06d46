/*
 * Holds the daily health status screen's state. It is built through a Dagger assisted factory that
 * supplies a SavedStateHandle, and when constructed it raises a one-shot event telling its view to
 * open the general status fragment.
 */
package com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.Unit

class DailyHealthStatusViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<DailyHealthStatusViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): DailyHealthStatusViewModel
    }

    val openGeneralStatusFragmentLiveData = SingleLiveEvent<Unit>()

    init {
        // Raised in init, before any view can observe, so the view only receives it as the pending
        // value when it starts observing.
        openGeneralStatusFragmentLiveData.call()
    }
}
