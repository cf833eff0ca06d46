/*
 * Holds the catalog's country and decides which child screen the catalog fragment shows by posting
 * open events. The country is read from the SavedStateHandle under ARG_COUNTRY, and the handle is
 * supplied through the assisted factory.
 */
package com.garrorel.club.create_program_impl.ui.catalog.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CatalogViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Because addToBackStack defaults to false, a caller that omits it gets a plain replace with
     * no back-stack entry.
     */
    class OpenFragmentParams(val country: Country, val addToBackStack: Boolean = false)

    companion object{
        const val ARG_COUNTRY = "COUNTRY"
    }

    /**
     * Throws if the arguments lack the country, for example when the fragment was not built
     * through create.
     */
    private val country = savedStateHandle.get<Country>(ARG_COUNTRY)!!

    val openSectionsFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openSearchFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()

    init {
        // Posts the sections event during construction, so sections is the first child shown.
        openSectionsFragmentLiveData.value = OpenFragmentParams(country)
    }

    fun onCatalogSectionsSearchFocused() {
        // Passes true so that pressing back from search returns to sections.
        openSearchFragmentLiveData.value = OpenFragmentParams(country, true)
    }

    fun onSearchEmptyToCatalogButtonClick() {
        // Reopens sections without a back-stack entry, replacing search.
        openSectionsFragmentLiveData.value = OpenFragmentParams(country)
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogViewModel
    }
}
