/*
 * Hosts a child container that shows either a list of catalog sections or the products of a leaf
 * section, and swaps them when the view model emits one-shot navigation events. On attach it finds
 * a Listener to report to. Section clicks from the child screens go to the view model, which picks
 * the next child screen. Child "shown" callbacks only retitle the toolbar, and product additions
 * are passed straight up to the Listener. A back-press callback is registered per view, and the
 * toolbar action turns it off before it triggers back.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrorel.club.core.uikit.view.UiKitSearchView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel.CatalogSectionsViewModel
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.view.CatalogSectionsListFragment
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.view.CatalogSectionsProductsFragment
import javax.inject.Inject

internal class CatalogSectionsFragment : BaseFragment<CatalogSectionsViewModel>(
    viewModelClass = CatalogSectionsViewModel::class,
    layoutRes = R.layout.create_program_fragment_catalog_sections
),
    CatalogSectionsListFragment.Listener,
    CatalogSectionsProductsFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * The Listener is looked up in this order: the target fragment, then the nearest ancestor
     * fragment, then the activity. If none implements it, attaching fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        getInjector(this).inject(this)

        // A target fragment that implements Listener wins, and in that case the ancestors are
        // never inspected.
        var targetFragment: Listener? = null
        if (Listener::class.java.isInstance(getTargetFragment())) {
            targetFragment = getTargetFragment() as Listener
        }

        // Walk up the parent fragments, falling back to the activity
        if (targetFragment == null) {
            var parentFragment: Fragment? = this
            var parentListenerIsFound = false
            // The walk stops at the first match, so the nearest ancestor wins. If both the parent
            // and the grandparent implement Listener, the parent is used.
            while (parentFragment != null && parentFragment.parentFragment != null) {
                parentFragment = parentFragment.requireParentFragment()
                if (Listener::class.java.isInstance(parentFragment)) {
                    targetFragment = parentFragment as Listener
                    parentListenerIsFound = true
                    break
                }
            }
            // The activity is consulted only when no ancestor fragment matched.
            if (!parentListenerIsFound && Listener::class.java.isInstance(activity)) {
                targetFragment = activity as Listener
            }
        }

        // Failing here, at attach time, means later calls to listener can never hit an
        // uninitialised lateinit.
        listener = targetFragment
            ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    /**
     * Holds the callback returned by setUpOnBackPressedForClearBackStack for the current view, so
     * the toolbar action can disable it. It is cleared in onDestroyView.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backPressedCallback = setUpOnBackPressedForClearBackStack()

        setUpToolbar()
        setUpSearchView()

        with(viewModel) {
            // Observing with viewLifecycleOwner delivers events only while the view exists. The
            // view model queues the root-list event in init, so the root list appears once this
            // observer attaches, without being added to the back stack.
            openSectionsFragmentLiveData.observe(viewLifecycleOwner, Observer {
                val sectionsFragment = CatalogSectionsListFragment.create(it.parentSection, it.country)
                openFragment(sectionsFragment, it.addToBackStack)
            })

            // Product screens are always added to the back stack, so back returns to the section
            // list they were opened from.
            openProductsFragmentLiveData.observe(viewLifecycleOwner, Observer {
                val sectionsFragment = CatalogSectionsProductsFragment.create(it.parentSection, it.country)
                openFragment(sectionsFragment, true)
            })
        }
    }

    private fun setUpToolbar() {
        view!!.findViewById<UiKitToolbar>(R.id.toolbar).apply {
            // The navigation icon goes through normal back dispatch, so the registered callback
            // can still intercept it.
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            setOnActionTextClickListener {
                // A disabled callback is skipped by the back dispatcher, so this press reaches the
                // next handler instead of the one set up in onViewCreated.
                backPressedCallback?.isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setUpSearchView() {
        // Only gaining focus notifies the listener; losing focus is ignored.
        view!!.findViewById<UiKitSearchView>(R.id.searchView).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener.onCatalogSectionsSearchFocused()
            }
        }
    }

    /**
     * replace keeps one child at a time. When addToBackStack is true, popping the child back stack
     * restores the previous child.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainerView, fragment)
            if (addToBackStack) {
                addToBackStack(null)
            }
            commit()
        }
    }

    /**
     * A null parent means the root list is shown, so the generic title is used.
     */
    override fun onCatalogSectionsListShown(parentSection: CatalogSection?) {
        view!!.findViewById<UiKitToolbar>(R.id.toolbar).setTitle(
            parentSection?.name ?: getString(R.string.programs_creation_add_product_title))
    }

    override fun onCatalogSectionsProductsShown(parentSection: CatalogSection) {
        view!!.findViewById<UiKitToolbar>(R.id.toolbar).setTitle(parentSection.name)
    }

    override fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        listener.onProgramProductsAdded(programProducts)
    }

    /**
     * The view model decides whether the click opens nested sections or products.
     */
    override fun onCatalogSectionClick(section: CatalogSection) {
        viewModel.onCatalogSectionClick(section)
    }

    /**
     * Drops the callback tied to the view being destroyed, so a new one is made with the next
     * view.
     */
    override fun onDestroyView() {
        backPressedCallback = null
        super.onDestroyView()
    }

    /**
     * Must be implemented by the target fragment, an ancestor fragment, or the activity, as
     * resolved in onAttach.
     */
    interface Listener {

        fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>)

        fun onCatalogSectionsSearchFocused()

    }

    companion object {

        /**
         * The view model reads the same ARG_COUNTRY key from its SavedStateHandle and requires it
         * to be non-null, so instances should be built here.
         */
        fun create(country: Country): CatalogSectionsFragment {
            return CatalogSectionsFragment().apply {
                arguments = bundleOf(
                    CatalogSectionsViewModel.ARG_COUNTRY to country
                )
            }
        }

    }

}
