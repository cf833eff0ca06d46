/*
 * Supplies the fragment with the sections to list and a content state for switching between
 * progress and content. It gets a SavedStateHandle by assisted injection and reads the parent
 * section and country from it at construction. With a parent section, its nested sections are
 * published at once; otherwise the root sections for the country are fetched in a coroutine. The
 * state starts as PROGRESS and becomes CONTENT only after the sections are set.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class CatalogSectionsListViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val catalogInteractor: CatalogInteractor
) : BaseViewModel() {

    /**
     * Dagger fills in catalogInteractor, and the caller supplies only the SavedStateHandle.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogSectionsListViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogSectionsListViewModel
    }

    companion object {
        /**
         * Keys shared with CatalogSectionsListFragment.create, which stores these values in the
         * arguments.
         */
        const val ARG_PARENT_SECTION = "PARENT_SECTION"
        const val ARG_COUNTRY = "COUNTRY"
    }

    private val parentSection: CatalogSection? = savedStateHandle[ARG_PARENT_SECTION]
    /**
     * Required: the non-null assertion throws during construction if no country was passed.
     */
    private val country: Country = savedStateHandle[ARG_COUNTRY]!!

    val sectionsLiveData = MutableLiveData<List<CatalogSection>>()
    val contentStateLiveData = MutableLiveData<ContentState>(ContentState.PROGRESS)

    /**
     * In both branches the sections are set before the state, so the list is filled by the time
     * CONTENT is shown.
     */
    init {
        if (parentSection != null) {
            sectionsLiveData.value = parentSection.nestedSections
            contentStateLiveData.value = ContentState.CONTENT
        } else {
            launch {
                Log.e("MyLog", "COUNTRY ${country}")
                sectionsLiveData.value = catalogInteractor.getRootSections(country)
                contentStateLiveData.value = ContentState.CONTENT
            }
        }
    }

}
