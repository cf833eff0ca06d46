/*
 * Shows a list of catalog sections in a RecyclerView and passes taps on them to whichever host
 * implements Listener. In onAttach, dependencies are injected and the listener is resolved, so
 * both exist before any view is made. In onViewCreated, the content/progress controller and the
 * adapter are bound to the new view, the view model's state and section LiveData are observed, and
 * the listener is told which parent section the list shows. Arguments should come from create,
 * because the view model reads the same keys. onDestroyView unbinds the controller and the adapter
 * from the dying view.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_list.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.itemdecorator.TableRowClusterItemDecoration
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.view.items.CatalogSectionsSectionItem
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel.CatalogSectionsListViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class CatalogSectionsListFragment :
    BaseFragment<CatalogSectionsListViewModel>(
        CatalogSectionsListViewModel::class,
        R.layout.create_program_fragment_catalog_sections_list
    ) {

    /**
     * Callbacks to the host: a tapped section, and the parent whose children are now listed, which
     * is null at the root level.
     */
    interface Listener {
        fun onCatalogSectionClick(section: CatalogSection)
        fun onCatalogSectionsListShown(parentSection: CatalogSection?)
    }

    companion object {

        /**
         * A null parentSection means the root level, and the view model then loads the root
         * sections for the given country.
         */
        fun create(parentSection: CatalogSection?, country: Country): CatalogSectionsListFragment =
            CatalogSectionsListFragment().apply {
                arguments = bundleOf(
                    CatalogSectionsListViewModel.ARG_PARENT_SECTION to parentSection,
                    CatalogSectionsListViewModel.ARG_COUNTRY to country
                )
            }
    }

    @Inject override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Made once for the fragment but attached to each new view in onViewCreated and detached in
     * onDestroyView.
     */
    private val contentStateController = ContentStateController(
        listOf(R.id.recyclerView),
        listOf(R.id.progressIndicator)
    )

    /**
     * Set in onAttach; the click handler and onViewCreated both use it.
     */
    private lateinit var listener: Listener

    private val itemAdapter = ItemAdapter<CatalogSectionsSectionItem>()
    /**
     * Returning true marks the click as handled, so FastAdapter does no further click processing.
     */
    private val adapter: FastAdapter<CatalogSectionsSectionItem> = FastAdapter.with(itemAdapter).apply {
        onClickListener = { _, _, item, _ ->
            listener.onCatalogSectionClick(item.model)
            true
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because the view model factory has to be set before viewModel
        // is used.
        getInjector(this).inject(this)
        // Target fragment first, then the nearest listening parent, then the activity
        listener = targetFragment as? Listener ?: run {
            // Walks up the fragment ancestors and returns the first one that implements Listener;
            // if none does, it falls back to the activity, and a null result leads to the
            // exception.
            var currentParent: Fragment = this
            while (currentParent.parentFragment != null) {
                currentParent = currentParent.requireParentFragment()
                if (currentParent is Listener) {
                    return@run currentParent
                }
            }
            return@run activity as? Listener
        } ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentStateController.attachView(view)
        setUpRecyclerView()

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, and
        // a recreated view gets the latest values again.
        with (viewModel) {
            contentStateLiveData.observe(viewLifecycleOwner) { state ->
                contentStateController.setState(state)
            }

            // set replaces the whole item list, so each emission fully redraws the list.
            sectionsLiveData.observe(viewLifecycleOwner) { sections ->
                itemAdapter.set(sections.map { CatalogSectionsSectionItem(it) })
            }
        }

        // Reads the same argument the view model uses, so it is null for the root list.
        listener.onCatalogSectionsListShown(arguments?.get(CatalogSectionsListViewModel.ARG_PARENT_SECTION) as CatalogSection?)

    }

    private fun setUpRecyclerView() {
        // The non-null assertion holds here because this runs only from onViewCreated, after the
        // view exists.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@CatalogSectionsListFragment.adapter
            addItemDecoration(TableRowClusterItemDecoration())
        }
    }

    override fun onDestroyView() {
        contentStateController.detachView()
        // The adapter lives with the fragment and outlives the view, so clearing it stops the old
        // RecyclerView from staying attached to it.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }
}
