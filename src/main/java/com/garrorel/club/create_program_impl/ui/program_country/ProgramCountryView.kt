/*
 * Shows a searchable country list, hands data and selection logic to ProgramCountryViewModel, and
 * reports results to a Listener. The view model pushes the content state, the country list, a
 * selected position and a confirmed country through LiveData, and the fragment draws them into a
 * FastAdapter list. A pick, whether from a row click or from the view model, tells the view model
 * first. It then shows the name in a separate table row and moves the item to the top, after
 * putting the previous top item back in its sorted place. The listener must be found in onAttach,
 * before onViewCreated uses it.
 */
package com.garrorel.club.create_program_impl.ui.program_country

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitSearchView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.itemdecorator.TableRowClusterItemDecoration
import com.garrorel.club.core_ui.setSoftInputModeAsAdjustPan
import com.garrorel.club.core_ui.setSoftInputModeAsAdjustResize
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.health.tip_popup_impl.ui.tip_popup.view.TipPopupFragment as ProgramCountryTipView
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import java.util.Locale
import javax.inject.Inject

class ProgramCountryView :
    BaseFragment<ProgramCountryViewModel>(ProgramCountryViewModel::class, R.layout.fragment_program_country) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * Keeps the list, divider and next button apart from the progress indicator, so setState can
     * switch between them; it is attached in onViewCreated and detached in onDestroyView.
     */
    private val contentStateController = ContentStateController(
        listOf(
            R.id.countryRecyclerView,
            R.id.bottomNavigationDivider,
            R.id.nextButton
        ),
        listOf(
            R.id.progressIndicator
        )
    )

    private val countryItemAdapter = ItemAdapter<ProgramCountryItem>().apply {
        // Matches a substring without regard to case, using the default locale, so the query "GER"
        // keeps "Germany"; an empty query matches every item.
        itemFilter.filterPredicate = { item: ProgramCountryItem, constraint ->
            item.model.name.lowercase(Locale.getDefault())
                .contains(constraint.toString().lowercase(Locale.getDefault()))
        }
    }

    private val countryAdapter = FastAdapter.with(countryItemAdapter).apply {
        // The hook passes the clicked country's codeIso, and the position is looked up by code in
        // the current items, because reordering and filtering shift positions.
        addEventHook(ProgramCountryItem.OnCountryClickEventHook {
            val codeLiteral = it
            val index = countryItemAdapter.adapterItems.map { it.model }.indexOfFirst {
                it.codeIso == codeLiteral
            }
            onSelected(index)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // The sequence is lazy, so candidates are checked in order (target fragment, nearest
        // ancestor Listener, activity) and the first Listener wins; if there is none, attaching
        // throws IllegalStateException.
        listener = sequence<Any?> {
            yield(targetFragment)
            yield(findParentFragmentAnnotatedAsProgramCountryViewClientListener())
            if (activity is Listener) {
                yield(activity)
            }
        }.firstOrNull { it is Listener } as Listener? ?: throw IllegalStateException(
            "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                    Listener::class.java.simpleName
        )
    }

    // Nearest ancestor fragment implementing Listener, or null if there is none
    private fun Fragment.findParentFragmentAnnotatedAsProgramCountryViewClientListener(): Fragment? {
        // Walks up the parent chain one level per call until a Listener is found or the top is
        // reached.
        val parentFragment = this.parentFragment ?: return null
        return if (parentFragment is Listener) {
            parentFragment
        } else {
            parentFragment.findParentFragmentAnnotatedAsProgramCountryViewClientListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires each time the view is created, including after it is recreated, not only once per
        // fragment.
        listener.onInfoCountryShown()
        // Pan mode holds only while this view exists; onDestroyView switches back to resize.
        setSoftInputModeAsAdjustPan()
        contentStateController.attachView(view)
        setUpCountryRecyclerView()

        view.findViewById<UiKitSearchView>(R.id.searchView).setOnQueryChangedListener(object : UiKitSearchView.OnQueryChangedListener {
            override fun onChanged(query: String) {
                // Runs the filterPredicate set on countryItemAdapter against each item.
                countryItemAdapter.filter(query)
            }
        })

        view.findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            viewModel.onNextButtonClick()
        }

        view.findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener {
            listener.onInfoCountryClosed()
        }

        viewModel.contentStateLiveData.observe(viewLifecycleOwner, this::onContentStateChanged)
        // Replaces all items, wrapping each Country in a new ProgramCountryItem.
        viewModel.countryListLiveData.observe(viewLifecycleOwner) { list ->
            countryItemAdapter.set(list.map { ProgramCountryItem(it) })
        }
        viewModel.selectedItemPositionLiveData.observe(viewLifecycleOwner) {
            onSelected(it)
        }

        viewModel.callOnInfoCountrySelectedLiveData.observe(viewLifecycleOwner) {
            listener.onInfoCountrySelected(it)
        }

        // Adds a new tip popup to the child fragment manager every time the view is created.
        ProgramCountryTipView().show(childFragmentManager, "some tag")
    }

    private fun onContentStateChanged(contentState: ContentState) {
        contentStateController.setState(contentState)
    }

    /**
     * The position indexes the current adapterItems; the view model learns of the pick before the
     * list is reordered.
     */
    private fun onSelected(position: Int) {
        val item = countryItemAdapter.getAdapterItem(position)
        viewModel.onCountrySelected(item.model)
        showAsSelected(item)
        showAsFirst(item)
    }

    private fun showAsSelected(item: ProgramCountryItem) {
        item.isSelected = true

        val name = item.model.name

        requireView().findViewById<UiKitTableRow>(R.id.defaultLocaleTableRow).text = SpannableStringBuilder(name)

        val defaultLocaleTableRowCluster = requireView().findViewById<UiKitTableRowCluster>(R.id.defaultLocaleTableRowCluster)
        defaultLocaleTableRowCluster.visibility = View.VISIBLE
    }

    /**
     * The order of steps matters: setOrder returns the old top item to its sorted place first, and
     * indices shift as a result, so setFirst then finds the new item by code.
     */
    private fun showAsFirst(item: ProgramCountryItem) {
        setOrder()
        setFirst(item)
    }

    private fun setFirst(item: ProgramCountryItem) {
        val codeLiteral = item.model.codeIso
        val adapterItems = countryItemAdapter.adapterItems
        // For example, with [A,B,C,D] and C picked, from is 2, the list becomes [C,A,B,D] and the
        // move 2→0 is notified.
        val from = adapterItems.map { it.model }.indexOfFirst { it.codeIso == codeLiteral }
        val to = 0
        adapterItems.add(to, adapterItems.removeAt(from))
        countryAdapter.notifyAdapterItemMoved(from, to)
    }

    // Moves the item currently at the top back to its place in the sorted order
    private fun setOrder() {
        // Continuing the example, [C,A,B,D] sorts to [A,B,C,D]; C is removed from 0 and reinserted
        // at its sorted index 2, giving [A,B,C,D] again.
        val adapterItems = countryItemAdapter.adapterItems
        val order = viewModel.sort(adapterItems.map { it.model })
        val from = 0
        val current = adapterItems.removeAt(from)
        // Finds the item by equality of the model objects, within the sorted list of all current
        // models.
        val to = order.indexOf(current.model)
        adapterItems.add(to, current)
        countryAdapter.notifyAdapterItemMoved(from, to)
    }

    private fun setUpCountryRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.countryRecyclerView)) {
            adapter = countryAdapter
            addItemDecoration(TableRowClusterItemDecoration())
        }
    }

    /**
     * Undoes the setup in reverse: restores resize mode, detaches the controller, clears the
     * adapter so the RecyclerView releases it, and hides the keyboard, all before super.
     */
    override fun onDestroyView() {
        setSoftInputModeAsAdjustResize()
        contentStateController.detachView()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.countryRecyclerView)
        recyclerView.adapter = null
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Only onInfoCountrySelected must be implemented; the shown and closed callbacks default to
     * doing nothing.
     */
    interface Listener {
        fun onInfoCountryClosed() {}

        fun onInfoCountrySelected(country: Country)

        fun onInfoCountryShown() {}
    }

    companion object {

        fun createFragment(country: Country? = null): ProgramCountryView {
            return ProgramCountryView().apply {
                // Stores the country under "country_arg", with null as the value when none is
                // given.
                arguments = bundleOf("country_arg" to country)
            }
        }
    }
}
