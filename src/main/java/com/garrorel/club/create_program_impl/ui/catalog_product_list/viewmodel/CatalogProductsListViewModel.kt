/*
 * Keeps state for a product picking screen: the product list, chosen counts and usages per
 * product, and the add button's price label. setProducts publishes the list and resets the counts,
 * which recomputes the label. onAddButtonClick turns each positive count into a
 * CreateProgramProduct and sends the list once through a SingleLiveEvent. The country from saved
 * state goes with product detail requests.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.ProgramProductUsage
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID

class CatalogProductsListViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CatalogProductsListViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): CatalogProductsListViewModel
    }

    class ShowProductDetailsFragmentParams(val productCode: Int, val country: Country)

    /**
     * The non-null assertion throws during construction if ARG_COUNTRY is missing from saved
     * state.
     */
    val country: Country = savedStateHandle[ARG_COUNTRY]!!

    private val productsWithCounts: MutableMap<CatalogProduct, Int> = hashMapOf()
    private val productsWithUsage: MutableMap<CatalogProduct, ProgramProductUsage> = hashMapOf()

    val productsLiveData = MutableLiveData<List<CatalogProduct>>()
    val chooseProductLiveData = SingleLiveEvent<CatalogProduct>()
    val addButtonPriceLiveData = MutableLiveData<AddButtonPrice>()
    val showProductDetailsFragmentLiveData = SingleLiveEvent<ShowProductDetailsFragmentParams>()

    val callOnProgramProductsAddedLiveData = SingleLiveEvent<List<CreateProgramProduct>>()

    fun setProducts(products: List<CatalogProduct>) {
        productsLiveData.value = products
        // A new list starts with no counts, so the following update sets the price to null.
        productsWithCounts.clear()
        updateAddButtonGroupIsVisible()
    }

    fun onProductPriceButtonClick(product: CatalogProduct) {
        showProductDetailsFragmentLiveData.value = ShowProductDetailsFragmentParams(product.code, country)
    }

    private fun updateAddButtonGroupIsVisible() {
        // Any nonzero count produces a price, but only positive counts are summed as price times
        // count in Double. For example, 2.50 × 2 plus 1.00 × 3 gives 8.0, which is then converted
        // to Float.
        addButtonPriceLiveData.value = if (productsWithCounts.values.any { it != 0 }) {
            val productsWithCountsFiltered = productsWithCounts.filter { it.value > 0 }
            val totalAmountSum = productsWithCountsFiltered.toList().sumOf { (product, count) ->
                product.price.amount.toDouble() * count
            }
            // The currency comes from the first positive entry in the hash map.
            val moneyAmount = MoneyAmount(totalAmountSum.toFloat(), productsWithCountsFiltered.toList()[0].first.price.currency)

            AddButtonPrice(moneyAmount.toString())
        } else {
            AddButtonPrice(null)
        }
    }

    fun onAddButtonClick() {
        val programProducts = ArrayList<CreateProgramProduct>()
        productsWithCounts.filter { it.value > 0 }.forEach { (catalogProduct, count) ->
            val productUsage = productsWithUsage[catalogProduct]!!
            programProducts.add(CreateProgramProduct(
                identifier = UUID.randomUUID().hashCode(),
                id = 0,
                catalogProduct.code,
                catalogProduct.name,
                catalogProduct.price,
                catalogProduct.imageUrl,
                count,
                productUsage
            ))
        }
        // The list is empty when no count is positive.
        callOnProgramProductsAddedLiveData.value = programProducts
    }

    /**
     * A null value means no product has a nonzero count.
     */
    class AddButtonPrice(val value: String?)

    companion object {
        const val ARG_COUNTRY = "COUNTRY"
    }
}
