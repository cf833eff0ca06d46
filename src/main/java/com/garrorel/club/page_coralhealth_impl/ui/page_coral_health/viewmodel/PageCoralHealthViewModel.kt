/*
 * Raises a single open-dashboard event as soon as the view model is constructed, and
 * PageCoralHealthFragment observes that event to place its first child screen; the assisted
 * factory lets the injecting factory supply the SavedStateHandle.
 */
package com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PageCoralHealthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val openDashboardFragmentLiveData = SingleLiveEvent<Unit>()

    init {
        // Sitting in init, call() runs once per view model instance rather than each time the
        // fragment's view is created.
        openDashboardFragmentLiveData.call()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PageCoralHealthViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PageCoralHealthViewModel
    }
}
