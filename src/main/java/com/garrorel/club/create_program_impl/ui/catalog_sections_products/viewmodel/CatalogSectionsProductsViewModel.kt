/*
 * Loads the products of the parent section for a given country through CatalogInteractor and
 * exposes them, together with the loading state and a one-off command, to the fragment. The
 * country and section come from the SavedStateHandle, filled from the fragment's arguments. The
 * country event is set before loading starts, and the state moves from PROGRESS to CONTENT only
 * after the products are stored.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class CatalogSectionsProductsViewModel @AssistedInject constructor(
    @Assisted
    private val savedStateHandle: SavedStateHandle,
    private val catalogInteractor: CatalogInteractor
) : BaseViewModel() {

    companion object {
        /**
         * Argument keys written by CatalogSectionsProductsFragment.create and read here.
         */
        const val ARG_PARENT_SECTION = "PARENT_SECTION"
        const val ARG_COUNTRY = "COUNTRY"
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogSectionsProductsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogSectionsProductsViewModel
    }

    /**
     * Starts at PROGRESS, so the fragment shows the indicator until the load finishes.
     */
    val contentStateLiveData = MutableLiveData<ContentState>(ContentState.PROGRESS)

    val productsLiveData = MutableLiveData<List<CatalogProduct>>()

    val openCatalogProductsListFragmentLiveData = SingleLiveEvent<Country>()

    /**
     * The !! throws at construction if the country argument is missing.
     */
    private val country = savedStateHandle.get<Country>(ARG_COUNTRY)!!

    init {
        // Set during init, before any observer exists, so the fragment receives it when it first
        // observes.
        openCatalogProductsListFragmentLiveData.value = country

        launch {
            // If getSectionProducts throws, neither the products nor the content state are updated
            // here.
            productsLiveData.value = catalogInteractor.getSectionProducts(
                sectionCode = savedStateHandle.get<CatalogSection>(ARG_PARENT_SECTION)!!.code,
                country = country
            )
            // Set after the products, so the switch to content follows the list update.
            contentStateLiveData.value = ContentState.CONTENT
        }
    }
}
