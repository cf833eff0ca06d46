/*
 * Shows a list of catalog products the user can pick from and reports the products they add back
 * to a host that implements Listener. The fragment only renders state and forwards input:
 * price-button and add-button clicks go to CatalogProductsListViewModel, and that view model's
 * LiveData streams drive the list contents, single-row refreshes, the add button's label and
 * visibility, the details dialog and the final callback. Products come in through setProducts,
 * which hands them straight to the view model. The listener is resolved in onAttach, before the
 * view and its observers exist.
 */
package com.garrorel.club.create_program_impl.ui.catalog_product_list.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_entity.catalog.CatalogProduct
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.setTextWithSubtext
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_product_details.view.CatalogProductDetailsFragment
import com.garrorel.club.create_program_impl.ui.catalog_product_list.view.items.CatalogProductsListProductItem
import com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel.CatalogProductsListViewModel
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class CatalogProductsListFragment :
    BaseFragment<CatalogProductsListViewModel>(
        CatalogProductsListViewModel::class,
        R.layout.create_program_fragment_catalog_products_list
    ),
    ProductDescriptionFragment.Listener {

    /**
     * Filled by the inject call in onAttach, which runs before BaseFragment can build the view
     * model from this factory.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    interface Listener {
        fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>)
    }

    /**
     * Assigned in onAttach. Reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    val itemAdapter = ItemAdapter<CatalogProductsListProductItem>()
    /**
     * Default listeners are turned off, so the price-button hook below is the only event hook this
     * adapter registers. The adapter is a field, so it outlives each view.
     */
    private val adapter = FastAdapter.with(itemAdapter).apply {
        attachDefaultListeners = false
        addEventHooks(
            listOf(
                CatalogProductsListProductItem.PriceButtonClickEventHook { product ->
                    viewModel.onProductPriceButtonClick(product)
                }
            )
        )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // Lookup order is the target fragment, then the nearest ancestor fragment implementing
        // Listener, then the hosting activity. If none of them matches, error throws
        // IllegalStateException and the attach fails.
        listener = targetFragment as? Listener
            // Walk up the parent fragments, falling back to the hosting activity
            ?: run {
                var fragment: Fragment = this
                // The loop stops at the topmost fragment. The parentFragment null check guarantees
                // that requireParentFragment will not throw.
                while (fragment.parentFragment != null) {
                    fragment = fragment.requireParentFragment()
                    if (fragment is Listener) return@run fragment
                }
                activity as? Listener
            }
            ?: error(
                "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                        Listener::class.java.simpleName
            )
    }

    /**
     * These getters search the view on every access, so they work only between onViewCreated and
     * onDestroyView. Outside that window, requireView throws.
     */
    private val addButton: MaterialButton
        get() = requireView().findViewById(R.id.addButton)
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)
    private val addButtonGroup: Group
        get() = requireView().findViewById(R.id.addButtonGroup)

    override fun onWebViewCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addButton.setOnClickListener {
            viewModel.onAddButtonClick()
        }

        setUpRecyclerView()

        // Each emission replaces the whole list. Each row's lambda opens
        // ProductDescriptionFragment for that product's code and the view model's country, as an
        // untagged child dialog.
        viewModel.productsLiveData.observe(viewLifecycleOwner) { products ->
            itemAdapter.set(
                products.map { product ->
                    CatalogProductsListProductItem(product) {
                        ProductDescriptionFragment.createFragment(
                            product.code,
                            viewModel.country
                        ).show(childFragmentManager, null)
                    }
                }
            )
        }

        // Only the row whose model equals the emitted product is redrawn, for example after its
        // price button toggles selection. If no row matches, nothing happens.
        viewModel.chooseProductLiveData.observe(viewLifecycleOwner) { product ->
            itemAdapter.adapterItems
                .find { it.model == product }
                ?.let { item ->
                    val itemPosition = adapter.getPosition(item)
                    adapter.notifyAdapterItemChanged(itemPosition)
                }
        }

        // A null price hides the whole button group. orEmpty then leaves the subtext blank instead
        // of passing null.
        viewModel.addButtonPriceLiveData.observe(viewLifecycleOwner) { price ->
            addButtonGroup.isVisible = (price.value != null)
            addButton.setTextWithSubtext(
                getString(R.string.programs_creation_add_product_inside_page_button),
                price.value.orEmpty()
            )
        }

        // The tag check keeps a second details dialog from opening if one is already showing, for
        // example when the LiveData delivers again to a recreated view.
        viewModel.showProductDetailsFragmentLiveData.observe(viewLifecycleOwner) { params ->
            if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PRODUCT_DETAILS) == null)
                CatalogProductDetailsFragment.create(params.productCode, params.country)
                    .show(childFragmentManager, FRAGMENT_TAG_PRODUCT_DETAILS)
        }

        viewModel.callOnProgramProductsAddedLiveData.observe(viewLifecycleOwner) { programsProducts ->
            listener.onProgramProductsAdded(programsProducts)
        }
    }

    private fun setUpRecyclerView() {
        with(recyclerView) {
            adapter = this@CatalogProductsListFragment.adapter
            // Margins are given in dp and converted to pixels: 16 horizontally, 12 vertically and
            // 8 at the top.
            setItemMargins(
                RECYCLER_VIEW_VERTICAL_MARGIN_DP.dpToPxInt(),
                RECYCLER_VIEW_HORIZONTAL_MARGIN_DP.dpToPxInt(),
                RECYCLER_VIEW_HORIZONTAL_MARGIN_DP.dpToPxInt(),
                RECYCLER_VIEW_TOP_MARGIN_DP.dpToPxInt(),
                RECYCLER_VIEW_HORIZONTAL_MARGIN_DP.dpToPxInt(),
                RECYCLER_VIEW_VERTICAL_MARGIN_DP.dpToPxInt()
            )
        }
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, so it is detached here before the view
        // is destroyed, letting the old RecyclerView be released.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    fun setProducts(products: List<CatalogProduct>) {
        viewModel.setProducts(products)
    }

    companion object {
        private const val FRAGMENT_TAG_PRODUCT_DETAILS = "PRODUCT_DETAILS"
        private const val RECYCLER_VIEW_HORIZONTAL_MARGIN_DP = 16f
        private const val RECYCLER_VIEW_VERTICAL_MARGIN_DP = 12f
        private const val RECYCLER_VIEW_TOP_MARGIN_DP = 8f
        /**
         * The country is stored in the arguments under the COUNTRY key. Use this factory instead
         * of the bare constructor.
         */
        fun create(country: Country) = CatalogProductsListFragment().apply {
            arguments = bundleOf("COUNTRY" to country)
        }
    }
}
