/*
 * Shows a product search screen for one country and passes the user's picks back to whichever
 * ancestor implements Listener. The country is passed in the fragment's arguments, and the view
 * model reads it. Toolbar query changes are debounced and sent to the view model. Its LiveData
 * then drives three things: the content, progress or empty state, the product list in a child
 * CatalogProductsListFragment, and one-off events. One of those events creates the child list
 * fragment. The other sends the empty-state button click up to the listener. The child reports
 * added products back through the Listener it implements, and this fragment forwards them upward.
 */
package com.garrorel.club.create_program_impl.ui.catalog_search.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.search.DebouncingQueryChangedListener
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_product_list.view.CatalogProductsListFragment
import com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel.CatalogSearchViewModel
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

class CatalogSearchFragment :
    BaseFragment<CatalogSearchViewModel>(
        CatalogSearchViewModel::class,
        R.layout.create_program_fragment_catalog_search
    ),
    CatalogProductsListFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Turns a ContentState into which of the list container, progress indicator and empty layout
     * is visible. It has views only between attachView in onViewCreated and detachView in
     * onDestroyView.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.fragmentContainerView),
        progressViewIds = listOf(R.id.progressIndicator),
        emptyViewIds = listOf(R.id.emptyLayout)
    )

    interface Listener {

        fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>)

        fun onSearchEmptyToCatalogButtonClick()
    }

    private lateinit var listener: Listener

    /**
     * Looked up by tag on each access. It is null until the replace transaction in
     * openProductsListFragment has run, and product updates that arrive while it is null are
     * skipped.
     */
    private val productsListFragment: CatalogProductsListFragment?
        get() = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PRODUCTS_LIST) as CatalogProductsListFragment?

    companion object {

        private const val FRAGMENT_TAG_PRODUCTS_LIST = "PRODUCTS_LIST"

        // Puts the country in the arguments under the key that the view model reads from its
        // SavedStateHandle.
        fun create(country: Country): CatalogSearchFragment {
            return CatalogSearchFragment().also {
                it.arguments = bundleOf(
                    CatalogSearchViewModel.ARG_COUNTRY to country
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here so the view model factory is set before the base class
        // first uses the view model.
        getInjector(this).inject(this)
        val targetFragment = targetFragment
        // The target fragment takes priority. Otherwise findListener looks through ancestor
        // fragments and then the activity, and attaching fails with an exception if none of them
        // is a Listener.
        listener = if (targetFragment is Listener) {
            targetFragment
        } else {
            findListener()
        } ?: throw IllegalStateException(
            "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
        )
    }

    // Walks up the parent fragments, falling back to the activity at the top
    private fun findListener(): Listener? {
        var parent: Fragment = this
        while (true) {
            // Once a fragment has no parent, the search ends at the activity, and the result is
            // null if the activity isn't a Listener.
            parent = if (parent.parentFragment == null) {
                return activity as? Listener
            } else {
                parent.requireParentFragment()
            }
            if (parent is Listener) {
                return parent
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is attached before the observers below, so the first state it receives
        // already has views to apply to.
        contentStateController.attachView(view)
        setUpToolbar()
        // The click goes to the view model, which fires callOnEmptyToCatalogButtonClickLiveData,
        // and that observer then notifies the listener.
        requireView().findViewById<MaterialButton>(R.id.emptyToCatalogButton)
            .setOnClickListener { viewModel.onEmptyToCatalogButtonClick() }
        viewModel.contentStateLiveData.observe(viewLifecycleOwner, { contentState ->
            contentStateController.setState(contentState)
        })
        viewModel.productsLiveData.observe(viewLifecycleOwner, { products ->
            productsListFragment?.setProducts(products)
        })
        viewModel.callOnEmptyToCatalogButtonClickLiveData.observe(
            viewLifecycleOwner, {
                listener.onSearchEmptyToCatalogButtonClick()
            }
        )
        // This event is seeded with the country when the view model is created, so it fires once
        // observation begins and creates the child list.
        viewModel.openProductListFragmentLiveData.observe(viewLifecycleOwner, { country ->
            openProductsListFragment(country)
        })
    }

    /**
     * Called by the child list fragment. Selected products are passed straight up to this
     * fragment's own listener.
     */
    override fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        listener.onProgramProductsAdded(programProducts)
    }

    private fun setUpToolbar() {
        val toolbar: UiKitToolbar = requireView().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Debouncing is bound to the fragment lifecycle, so only settled queries reach the view
        // model.
        toolbar.setOnSearchQueryChangedListener(DebouncingQueryChangedListener(lifecycle) { query ->
            viewModel.onSearchQueryChanged(
                query
            )
        })
        // Focus goes to the toolbar so its search input is ready as soon as the screen opens.
        toolbar.requestFocus()
    }

    private fun openProductsListFragment(country: Country) {
        val productsListFragment = CatalogProductsListFragment.create(country)
        // The tag must match FRAGMENT_TAG_PRODUCTS_LIST, or the productsListFragment getter will
        // never find the child.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainerView,
                productsListFragment,
                FRAGMENT_TAG_PRODUCTS_LIST
            )
            .commit()
    }

    override fun onDestroyView() {
        // The controller drops its view references before the view is destroyed. The keyboard
        // opened for search is also hidden.
        contentStateController.detachView()
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }
}
