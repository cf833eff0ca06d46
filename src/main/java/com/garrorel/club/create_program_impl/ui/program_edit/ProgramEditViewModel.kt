/*
 * Holds the country chosen for the program being edited and signals which screen to open. On
 * creation it requests the info screen. An add-product click requests the catalog for the chosen
 * country, so onCountrySelected must run first or the click emits nothing.
 */
package com.garrorel.club.create_program_impl.ui.program_edit

import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProgramEditViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel()
{
    var country: Country? = null

    val openInfoFragmentLiveData = SingleLiveEvent<Unit>()
    val openCatalogFragmentLiveData = SingleLiveEvent<Country>()

    /**
     * Fires as soon as the view model is built, so the info screen is requested before any user
     * action.
     */
    init {
        openInfoFragmentLiveData.call()
    }

    fun onCountrySelected(country: Country) {
        this.country = country
    }

    fun onStepAddProductClick() {
        this.country?.let { openCatalogFragmentLiveData.value = it }
    }

    @AssistedFactory
    interface Factory: AssistedSavedStateViewModelFactory<ProgramEditViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramEditViewModel
    }
}
