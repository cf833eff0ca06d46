/*
 * Chooses which child screen the catalog sections host shows, and reports each choice as a
 * one-shot event. The country comes from saved state under ARG_COUNTRY. On creation it emits an
 * event for the root section list. After that, each clicked section emits either another section
 * list or a product screen, depending on whether it has nested sections.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class CatalogSectionsViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        internal const val ARG_COUNTRY = "COUNTRY"
    }

    /**
     * Throws at construction if the fragment was made without the country argument.
     */
    private val country: Country = savedStateHandle.get<Country>(ARG_COUNTRY)!!

    val openSectionsFragmentLiveData = SingleLiveEvent<OpenSectionsFragmentParams>()

    val openProductsFragmentLiveData = SingleLiveEvent<OpenProductsFragmentParams>()

    /**
     * The root list has no parent section and is not added to the back stack.
     */
    init {
        openSectionsFragmentLiveData.value = OpenSectionsFragmentParams(country = country)
    }

    fun onCatalogSectionClick(section: CatalogSection) {
        // A section with two nested sections opens another list that is pushed on the back stack.
        // A section with an empty nestedSections opens its products instead.
        if (section.nestedSections.isNotEmpty()) {
            openSectionsFragmentLiveData.value = OpenSectionsFragmentParams(section, country, true)
        } else {
            openProductsFragmentLiveData.value = OpenProductsFragmentParams(section, country)
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogSectionsViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogSectionsViewModel
    }

    /**
     * The defaults describe the root list: no parent and no back-stack entry.
     */
    class OpenSectionsFragmentParams(
        val parentSection: CatalogSection? = null,
        val country: Country,
        val addToBackStack: Boolean = false
    )

    class OpenProductsFragmentParams(
        val parentSection: CatalogSection,
        val country: Country
    )

}
