/*
 * Shows a catalog screen that swaps between a sections child fragment and a search child fragment
 * inside its own container. The view model decides which child to show and emits open events,
 * which onViewCreated observes and turns into replace transactions. The search-focus and
 * empty-search callbacks from the children go to the view model, while added products pass
 * straight up to the resolved Listener. The country given to create travels through the fragment
 * arguments to the view model.
 */
package com.garrorel.club.create_program_impl.ui.catalog.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog.viewmodel.CatalogViewModel
import com.garrorel.club.create_program_impl.ui.catalog_search.view.CatalogSearchFragment
import com.garrorel.club.create_program_impl.ui.catalog_sections.view.CatalogSectionsFragment
import javax.inject.Inject

class CatalogFragment : BaseFragment<CatalogViewModel>(CatalogViewModel::class, R.layout.create_program_fragment_catalog),
    CatalogSectionsFragment.Listener,
    CatalogSearchFragment.Listener {

    /**
     * Overrides the base class's factory property; it stays unset until the inject call in
     * onAttach fills it.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Set in onAttach; if no candidate implements Listener, error throws there, so attaching fails
     * rather than leaving this uninitialized.
     */
    lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // Listener is taken from the target fragment, then the nearest parent fragment, then the activity
        listener = (targetFragment as? Listener)
            ?: generateSequence<Fragment>(this) { it.parentFragment }.firstNotNullOfOrNull { it as? Listener }
                    ?: activity as? Listener
                    ?: error(
                        "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
                    )
    }

    /**
     * Returns the transaction uncommitted, so each caller must call commit. With addToBackStack
     * false, back cannot undo the swap; with true, back restores the previous child.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean): FragmentTransaction {
        return childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .also {
                if (addToBackStack) {
                    it.addToBackStack(null)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOnBackPressedForClearBackStack()

        // For example, the first sections event from the view model has addToBackStack false, so
        // sections becomes the root child; a later search event adds a back-stack entry.
        viewModel.openSectionsFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(
                CatalogSectionsFragment.create(it.country),
                it.addToBackStack
            ).commit()
        }

        viewModel.openSearchFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(
                CatalogSearchFragment.create(it.country),
                it.addToBackStack
            ).commit()
        }
    }

    override fun onCatalogSectionsSearchFocused() {
        viewModel.onCatalogSectionsSearchFocused()
    }

    /**
     * Forwarded unchanged, bypassing the view model.
     */
    override fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>) {
        listener.onProgramProductsAdded(programProducts)
    }

    override fun onSearchEmptyToCatalogButtonClick() {
        viewModel.onSearchEmptyToCatalogButtonClick()
    }

    interface Listener {
        fun onProgramProductsAdded(programProducts: List<CreateProgramProduct>)
    }

    companion object {
        fun create(country: Country) =
            CatalogFragment()
                .apply {
                    // The key must match the one CatalogViewModel reads from its SavedStateHandle,
                    // or the view model's non-null assertion fails.
                    arguments = bundleOf(CatalogViewModel.ARG_COUNTRY to country)
                }
    }
}
