/*
 * Shows the products of one catalog section and hands products the user adds to whichever Listener
 * it finds at attach time. onAttach injects dependencies and resolves the listener, which
 * onViewCreated then needs. The view model drives the screen: its content state switches between
 * the progress indicator and the container. Its one-off country event makes the fragment place a
 * CatalogProductsListFragment in that container, and its product list is passed on to that child.
 * Products added inside the child come back through CatalogProductsListFragment.Listener and are
 * relayed to the resolved listener.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_products.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_product_list.view.CatalogProductsListFragment
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel.CatalogSectionsProductsViewModel
import javax.inject.Inject

class CatalogSectionsProductsFragment :
    BaseFragment<CatalogSectionsProductsViewModel>(
        CatalogSectionsProductsViewModel::class,
        R.layout.create_program_fragment_catalog_sections_products
    ),
    CatalogProductsListFragment.Listener {

    companion object {
        /**
         * Puts the section and country into the arguments under the view model's keys, which the
         * view model reads back from its SavedStateHandle, so both sides must use the same
         * constants.
         */
        fun create(parentSection: CatalogSection, country: Country) =
            CatalogSectionsProductsFragment().apply {
                arguments = bundleOf(
                    CatalogSectionsProductsViewModel.ARG_PARENT_SECTION to parentSection,
                    CatalogSectionsProductsViewModel.ARG_COUNTRY to country
                )
            }

        /**
         * Tag under which openProductsListFragment adds the child, so getProductsListFragment can
         * look it up later.
         */
        private const val FRAGMENT_TAG_PRODUCTS_LIST = "PRODUCTS_LIST"
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * Shows the container for content and the indicator while loading, but only between attachView
     * in onViewCreated and detachView in onDestroyView.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.fragmentContainerView),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    /**
     * Returns null while no child is registered under the tag, for example before the asynchronous
     * replace commit has run.
     */
    private fun getProductsListFragment() =
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PRODUCTS_LIST) as CatalogProductsListFragment?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before viewModel, which needs the injected factory.
        getInjector(this).inject(this)
        // The target fragment is used only if it implements Listener; otherwise this is null and
        // the search goes on to the parents.
        val targetFragment =
            if (Listener::class.java.isInstance(targetFragment)) targetFragment as Listener?
            else null
        // Nearest ancestor implementing Listener, falling back to the activity
        listener = targetFragment ?: run {
            var parent: Fragment = this
            // The loop stops at the root fragment, whose parentFragment is null.
            while (parent.parentFragment != null) {
                parent = parent.requireParentFragment()
                if (Listener::class.java.isInstance(parent)) return@run parent as Listener
            }
            // If the activity does not implement Listener either, the null reaches error, so
            // attaching fails with IllegalStateException.
            return@run if (Listener::class.java.isInstance(activity)) activity as Listener
            else null
        } ?: error(
            "Nor targetFragment, neither parentFragment (or activity) implements " +
                    "listener ${Listener::class.java.simpleName}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is non-null, so it throws if the fragment was built without the section
        // argument, i.e. not through create.
        listener.onCatalogSectionsProductsShown(
            parentSection = arguments?.get(CatalogSectionsProductsViewModel.ARG_PARENT_SECTION) as CatalogSection
        )
        contentStateController.attachView(view)
        with(viewModel) {
            // The observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
            // registered again for each new view.
            contentStateLiveData.observe(viewLifecycleOwner, {
                contentStateController.setState(it)
            })
            // If no child is found under the tag yet, this list is not passed to it.
            productsLiveData.observe(viewLifecycleOwner, { products ->
                getProductsListFragment()?.setProducts(products)
            })
            openCatalogProductsListFragmentLiveData.observe(viewLifecycleOwner, { country ->
                openProductsListFragment(country)
            })
        }
    }

    private fun openProductsListFragment(country: Country) {
        val fragment = CatalogProductsListFragment.create(country)
        // replace removes any child already in the container and registers the new one under the
        // shared tag.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainerView,
                fragment,
                FRAGMENT_TAG_PRODUCTS_LIST
            )
            .commit()
    }

    override fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        listener.onProgramProductsAdded(programProducts)
    }

    override fun onDestroyView() {
        // The controller is detached before super tears the view down, so it holds no views after
        // this point.
        contentStateController.detachView()
        super.onDestroyView()
    }

    /**
     * Implemented by the target fragment, an ancestor fragment or the activity, as resolved in
     * onAttach.
     */
    interface Listener {
        fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>)
        fun onCatalogSectionsProductsShown(parentSection: CatalogSection)
    }
}
