/*
 * Holds the search state for one country taken from SavedStateHandle. Each query change cancels
 * the previous search and then either clears the results or starts a new interactor search. A
 * search publishes a progress state, the products, and then a content or empty state. Two
 * single-shot events ask the fragment to create its product list and to forward the empty-state
 * button click.
 */
package com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_ui.content.ContentState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CatalogSearchViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val catalogInteractor: CatalogInteractor
) : BaseViewModel() {

    companion object {
        const val ARG_COUNTRY = "COUNTRY"
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogSearchViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogSearchViewModel
    }

    /**
     * Throws if the arguments lack ARG_COUNTRY. CatalogSearchFragment.create always sets it.
     */
    private val country: Country = savedStateHandle[ARG_COUNTRY]!!
    val contentStateLiveData = MutableLiveData(ContentState.CONTENT)
    val productsLiveData = MutableLiveData<List<CatalogProduct>>()

    val callOnEmptyToCatalogButtonClickLiveData = SingleLiveEvent<Unit>()
    /**
     * Seeded at construction, so the first observer receives the country once.
     */
    val openProductListFragmentLiveData = SingleLiveEvent<Country>().apply { value = country }

    private var searchJob: Job? = null

    fun onSearchQueryChanged(query: String) {
        // Cancelling first means a slow search can't overwrite newer results. For example, if "ab"
        // is typed after "a", only the "ab" results are published.
        searchJob?.cancel()
        // An empty query clears the list and shows content right away, without calling the
        // interactor.
        if (query.isEmpty()) {
            productsLiveData.value = emptyList()
            contentStateLiveData.value = ContentState.CONTENT
        } else {
            // The screen shows progress during the search. Afterwards it shows CONTENT when there
            // are results and EMPTY when the list is empty.
            searchJob = launch {
                contentStateLiveData.value = ContentState.PROGRESS
                val searchResults = catalogInteractor.searchProducts(query, country)
                productsLiveData.value = searchResults
                contentStateLiveData.value =
                    if (searchResults.isNotEmpty()) ContentState.CONTENT else ContentState.EMPTY
            }
        }
    }

    fun onEmptyToCatalogButtonClick() {
        // Fires the event with no payload, and the fragment reacts by notifying its listener.
        callOnEmptyToCatalogButtonClickLiveData.call()
    }
}
