/*
 * Loads the details of one catalog product for a country and publishes them through LiveData. The
 * country and product code come from the SavedStateHandle, which the assisted factory takes at
 * creation. The content state starts as PROGRESS and switches to CONTENT after the interactor
 * returns, inside a coroutine started at construction.
 */
package com.garrorel.club.page_programs_impl.ui.product_description.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.catalog.CatalogProductDetails
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class ProductDescriptionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val catalogInteractor: CatalogInteractor
) : BaseViewModel() {

    companion object {
        const val ARG_PRODUCT_CODE = "PRODUCT_CODE"
        const val ARG_COUNTRY = "COUNTRY"
    }

    /**
     * Read eagerly at construction. `!!` throws if no Country was stored under ARG_COUNTRY, so the
     * view model cannot be built without it.
     */
    private val country = savedStateHandle.get<Country>(ARG_COUNTRY)!!
    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val productLiveData = MutableLiveData<CatalogProductDetails>()

    init {
        launch {
            // Read inside the coroutine, so a missing ARG_PRODUCT_CODE fails there rather than in
            // the constructor.
            val productCode = savedStateHandle.get<Int>(ARG_PRODUCT_CODE)!!
            productLiveData.value = catalogInteractor.getProductDetails(
                productCode = productCode,
                country = country
            )
            // Set only after the product value has been posted. If getProductDetails throws, this
            // line is skipped and the state set here stays PROGRESS.
            contentStateLiveData.value = ContentState.CONTENT
        }
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProductDescriptionViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProductDescriptionViewModel
    }
}
