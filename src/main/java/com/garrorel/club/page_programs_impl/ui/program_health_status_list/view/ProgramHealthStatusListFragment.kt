/*
 * Shows a program's health statuses under a row of filters, with an empty view when there are no
 * statuses. The fragment owns two FastAdapter setups: a filter list whose selections are forwarded
 * to the view model, and a status list without default listeners. After injection in onAttach,
 * onViewCreated wires both RecyclerViews and observes filtersLiveData and statusListLiveData,
 * rebuilding the items on each emission. onDestroyView detaches the adapters, because they are
 * fields that outlive each view.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.items.ProgramHealthStatusListFilterItem
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.items.ProgramHealthStatusListStatusItem
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel.ProgramHealthStatusListViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import javax.inject.Inject

class ProgramHealthStatusListFragment :
    BaseFragment<ProgramHealthStatusListViewModel>(
        viewModelClass = ProgramHealthStatusListViewModel::class,
        layoutRes = R.layout.page_programs_fragment_program_health_status_list
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * The adapters are created once per fragment instance and reattached to each new view in
     * onViewCreated.
     */
    private val filterItemAdapter = ItemAdapter<ProgramHealthStatusListFilterItem>()
    private val filtersAdapter = FastAdapter.with(filterItemAdapter).apply {
        getSelectExtension().apply {
            // With deselection off, tapping the filter that is already selected does not clear it.
            allowDeselection = false
            isSelectable = true
            selectionListener = object : ISelectionListener<ProgramHealthStatusListFilterItem> {
                override fun onSelectionChanged(item: ProgramHealthStatusListFilterItem, selected: Boolean) {
                    // Only the newly selected item is forwarded, and the deselect event for the
                    // previous filter is ignored. viewModel is read when the event fires, after
                    // the view exists, not when this field is initialised.
                    if (selected) {
                        viewModel.onFilterSelected(item.model)
                    }
                }
            }
        }
    }

    private val statusItemAdapter = ItemAdapter<ProgramHealthStatusListStatusItem>()
    private val statusListAdapter = FastAdapter.with(statusItemAdapter).apply {
        // Status rows get no default click, long-click or touch listeners from the adapter.
        attachDefaultListeners = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getInjector(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }

        setUpFiltersRecyclerView()
        setUpStatusListRecyclerView()

        viewModel.filtersLiveData.observe(viewLifecycleOwner, Observer { filters ->
            filterItemAdapter.set(filters.map { ProgramHealthStatusListFilterItem(it) })
            // Each new filter list resets the selection to the first filter.
            filtersAdapter.getSelectExtension().select(0)
        })
        viewModel.statusListLiveData.observe(viewLifecycleOwner, Observer { statusList ->
            statusItemAdapter.set(statusList.map { ProgramHealthStatusListStatusItem(it) })

            // An empty status list hides both lists, the filters included, and shows the empty
            // view. INVISIBLE keeps their layout space, so nothing shifts when statuses arrive.
            if (statusList.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.statusListRecyclerView).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.statusListRecyclerView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.emptyView).visibility = View.INVISIBLE
            }
        })
    }

    private fun setUpFiltersRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView).apply {
            adapter = filtersAdapter
            // Positional margins for the filter row: the 8 dp and 16 dp values are converted to
            // pixels, with zeros in the other slots.
            setItemMargins(
                0,
                dpToPxInt(
                    dp = FILTERS_RECYCLER_VIEW_HORIZONTAL_MARGIN_DP
                ),
                dpToPxInt(
                    dp = FILTERS_RECYCLER_VIEW_LEFT_RIGHT_MARGIN_DP
                ),
                0,
                dpToPxInt(
                    dp = FILTERS_RECYCLER_VIEW_LEFT_RIGHT_MARGIN_DP
                ),
                0
            )
        }
    }

    private fun setUpStatusListRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.statusListRecyclerView).apply {
            adapter = statusListAdapter
            // Status rows get 16 dp horizontal and 12 dp vertical margins, converted to pixels.
            setItemMargins(
                horizontal = dpToPxInt(
                    dp = STATUS_LIST_RECYCLER_VIEW_HORIZONTAL_MARGIN_DP
                ),
                vertical = dpToPxInt(
                    dp = STATUS_LIST_RECYCLER_VIEW_VERTICAL_MARGIN_DP
                ),
            )
        }
    }

    override fun onDestroyView() {
        // The adapters are cleared before super.onDestroyView, while requireView still works. This
        // makes the old RecyclerViews release the field-held adapters, so the dead view hierarchy
        // is not kept alive through them.
        requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.statusListRecyclerView).adapter = null
        super.onDestroyView()
    }

    companion object {

        /**
         * The id is stored under the literal key ARG_PROGRAM_ID, and whatever reads it from the
         * arguments or saved state must use the same string.
         */
        fun createFragment(programId: Long): ProgramHealthStatusListFragment {
            return ProgramHealthStatusListFragment().apply {
                arguments = bundleOf(
                    "ARG_PROGRAM_ID" to programId
                )
            }
        }

        /**
         * Margin sizes in dp, which the two setUp methods convert with dpToPxInt.
         */
        private const val FILTERS_RECYCLER_VIEW_HORIZONTAL_MARGIN_DP = 8f
        private const val FILTERS_RECYCLER_VIEW_LEFT_RIGHT_MARGIN_DP = 16f
        private const val STATUS_LIST_RECYCLER_VIEW_HORIZONTAL_MARGIN_DP = 16f
        private const val STATUS_LIST_RECYCLER_VIEW_VERTICAL_MARGIN_DP = 12f
    }
}
