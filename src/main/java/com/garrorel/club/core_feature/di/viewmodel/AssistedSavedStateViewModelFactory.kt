/*
 * Contract for building a ViewModel of type T from a supplied SavedStateHandle.
 */
package com.garrorel.club.core_feature.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface AssistedSavedStateViewModelFactory<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
