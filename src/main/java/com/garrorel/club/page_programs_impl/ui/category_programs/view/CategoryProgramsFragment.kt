/*
 * Shows the programs of one category in a searchable list and reports taps on a program to a host
 * that implements Listener. onAttach injects the view-model factory and finds the host;
 * onViewCreated wires the RecyclerView, the toolbar search and three LiveData observers. Search
 * text goes from the toolbar to the view model, and the filtered list comes back through
 * filteredProgramsLiveData into the adapter. The adapter is a field that lives as long as the
 * fragment, so onDestroyView detaches it from the view.
 */
package com.garrorel.club.page_programs_impl.ui.category_programs.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core.uikit.view.utils.hideKeyboard
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.category_programs.view.items.CategoryProgramsProgramItem
import com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel.CategoryProgramsViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.android.synthetic.main.page_programs_fragment_category_programs.view.*

import javax.inject.Inject

/**
 * The base class gets the view-model class and layout here, and builds the view model with
 * abstractViewModelFactory.
 */
class CategoryProgramsFragment : BaseFragment<CategoryProgramsViewModel>(
    CategoryProgramsViewModel::class,
    R.layout.page_programs_fragment_category_programs
) {

    interface Listener {
        fun onCategoryProgramClick(program: Program)
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach; a click reaching fastAdapter before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    private val itemAdapter = ItemAdapter<CategoryProgramsProgramItem>()

    /**
     * Each click forwards only the item's model, the Program it was built from; returning false
     * leaves the event unconsumed.
     */
    private val fastAdapter = FastAdapter.with(itemAdapter).apply {
        onClickListener = { _, _, item, _ ->
            listener.onCategoryProgramClick(item.model)
            false
        }
    }

    /**
     * Injection must run before the view model is first used in onViewCreated. The host search
     * walks parentFragment links until one is null; if no parent implements Listener, firstOrNull
     * yields null and the activity is tried, and with no host at all attaching fails with the
     * exception.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // Target fragment first, then the nearest parent fragment, then the activity
        listener = (targetFragment as? Listener)
            ?: generateSequence<Fragment>(parentFragment) { it.parentFragment }
                .firstOrNull { it is Listener }
                                as? Listener
            ?: (activity as? Listener)
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the observers start so the first list posted by
        // filteredProgramsLiveData lands in a bound RecyclerView.
        setUpProgramsRecyclerView()

        requireView().toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        requireView().toolbar.setOnSearchQueryChangedListener { newText ->
            viewModel.onSearchQueryChanged(newText)
        }

        viewModel.run {
            categoryNameLiveData.observe(viewLifecycleOwner, Observer { name ->
                requireView().categoryNameTextView.text = name
            })

            // The count is joined with the plural word from resources, e.g. 3 gives "3 " followed
            // by the quantity string chosen for 3.
            programsCountLiveData.observe(viewLifecycleOwner, Observer { programsNumber ->
                requireView().programsNumberTextView.text = StringBuilder(programsNumber.toString())
                    .append(" ")
                    .append(
                        requireContext().resources.getQuantityString(
                            R.plurals.general_programs,
                            programsNumber
                        )
                    )
            })

            // set replaces the whole list on each emission, so every search result fully redraws
            // the items.
            filteredProgramsLiveData.observe(viewLifecycleOwner, Observer { programs ->
                itemAdapter.set(programs.map { CategoryProgramsProgramItem(it) })
            })
        }
    }

    /**
     * Margins are given in dp and converted to pixels for the current screen density: 12
     * vertically and 16 horizontally.
     */
    private fun setUpProgramsRecyclerView() {
        requireView().programsRecyclerView.run {
            setItemMargins(
                vertical = RECYCLER_VIEW_VERTICAL_PADDING.dpToPxInt(),
                horizontal = RECYCLER_VIEW_HORIZONTAL_PADDING.dpToPxInt()
            )
            adapter = fastAdapter
        }
    }

    override fun onDestroyView() {
        // Runs before super so requireView() still returns the view; clearing the adapter detaches
        // the recycled view from fastAdapter, which stays alive with the fragment.
        requireView().programsRecyclerView.adapter = null
        // The toolbar search may have left the soft keyboard open when the screen closes.
        requireActivity().hideKeyboard()

        super.onDestroyView()
    }

    companion object {
        private const val RECYCLER_VIEW_HORIZONTAL_PADDING = 16f
        private const val RECYCLER_VIEW_VERTICAL_PADDING = 12f

        /**
         * The category is stored under "CORAL_PROGRAM_CATEGORY" and nothing in this class reads
         * it. bundleOf throws IllegalArgumentException if the value is of a type a Bundle cannot
         * hold.
         */
        fun createFragment(programCategory: CoralProgramCategory) =
            CategoryProgramsFragment()
                .apply {
                    arguments = bundleOf(
                        "CORAL_PROGRAM_CATEGORY" to programCategory
                    )
                }
    }
}
