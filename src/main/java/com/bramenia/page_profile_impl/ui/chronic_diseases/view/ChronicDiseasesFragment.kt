/*
 * Shows a searchable list of chronic diseases and reports the final selection to a host Listener.
 * Taps on list items and search-query changes go to the view model, which publishes list contents,
 * loading state and the selected diseases through LiveData observed here. onAttach injects
 * dependencies and resolves the Listener before any view exists, so the selection observer can
 * call it. onViewCreated attaches the content-state controller before the observers start, and
 * onDestroyView detaches it and clears the RecyclerView adapter.
 */
package com.bramenia.page_profile_impl.ui.chronic_diseases.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitSearchView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.itemdecorator.TableRowClusterItemDecoration
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import com.bramenia.page_profile_impl.ui.chronic_diseases.view.items.ChronicDiseaseItem
import com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class ChronicDiseasesFragment : BaseFragment<ChronicDiseasesViewModel>(
    viewModelClass = ChronicDiseasesViewModel::class,
    layoutRes = R.layout.page_profile_fragment_chronic_diseases
) {
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach. The observer in onViewCreated reads it, which relies on attach having
     * run first.
     */
    private lateinit var listener: Listener

    /**
     * Toggles visibility between the recycler view and the progress indicator for each state the
     * view model emits. It needs attachView before setState has any views to act on.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.diseasesRecyclerView),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    private val diseasesItemAdapter = ItemAdapter<ChronicDiseaseItem>()
    /**
     * Built once per fragment instance, so it outlives individual views. The event hook hands the
     * clicked item's data to the view model, which decides what selection means.
     */
    private val diseasesAdapter = FastAdapter.with(diseasesItemAdapter)
        .addEventHook(
            ChronicDiseaseItem.OnClickEventHook {
                viewModel.onDiseaseSelected(it)
            }
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)

        // Lookup order is target fragment first, then the nearest ancestor fragment implementing
        // Listener, then the activity. If none implements it, attaching fails with an
        // IllegalStateException.
        listener = targetFragment as? Listener ?: findParentCallback()
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                    Listener::class.java.simpleName
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before the observers below are registered, so the first emitted state already
        // has views to toggle.
        contentStateController.attachView(view)
        setUpRecyclerView()

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            viewModel.onNextButtonClick()
        }
        requireView().findViewById<UiKitSearchView>(R.id.searchView).setOnQueryChangedListener {
            viewModel.onSearchQueryChanged(it)
        }

        // Observers are bound to viewLifecycleOwner. They stop at onDestroyView and are registered
        // again for each new view.
        with(viewModel) {
            contentStateLiveData.observe(viewLifecycleOwner) {
                contentStateController.setState(it)
            }
            // Each emission replaces the whole list, for example with the filtered result after a
            // search query changes.
            diseasesListLiveData.observe(viewLifecycleOwner) { diseases ->
                diseasesItemAdapter.set(
                    diseases.map {
                        ChronicDiseaseItem(it)
                    }
                )
            }
            callOnChronicDiseasesSelectedLiveData.observe(viewLifecycleOwner) {
                listener.onChronicDiseasesSelected(it)
            }
            nextButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                requireView().findViewById<UiKitLoadingButtonLayout>(R.id.nextButtonLayout)
                    .isLoading = isLoading
            }
        }
    }

    private fun setUpRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.diseasesRecyclerView)) {
            adapter = diseasesAdapter
            addItemDecoration(TableRowClusterItemDecoration())
        }
    }

    override fun onDestroyView() {
        contentStateController.detachView()
        // The adapter is a fragment field that outlives this view, so clearing it here drops the
        // RecyclerView's hold on it.
        requireView().findViewById<RecyclerView>(R.id.diseasesRecyclerView).adapter = null
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * A message such as "HTTP 401 Unauthorized" is swallowed here, while "HTTP 500" goes on to the
     * base handler.
     */
    override fun onError(t: Throwable) {
        val message = t.message
        // Only errors whose message lacks the "401" substring reach the base
        // handler. Errors with a null message reach it as well.
        if (message == null || !message.contains(ERROR_UNAUTHORISED_CODE)) {
            super.onError(t)
        }
    }

    // Walks up the parent fragments looking for a Listener, falling back to the activity.
    private fun findParentCallback(): Listener? {
        // The climb stops at the first match, so the closest ancestor wins. If both a parent and a
        // grandparent implement Listener, the parent is used.
        var fragment: Fragment = this
        while (fragment.parentFragment != null) {
            fragment = fragment.requireParentFragment()
            if (fragment is Listener) return fragment
        }
        return activity as? Listener
    }

    companion object {
        private const val ERROR_UNAUTHORISED_CODE = "401"

        /**
         * Takes no arguments. The screen's data comes from the injected view model.
         */
        fun createFragment() = ChronicDiseasesFragment()
    }

    /**
     * The host receives the full list of selected diseases in one call, each time the view model
     * emits it.
     */
    interface Listener {
        fun onChronicDiseasesSelected(selectedDiseases: List<ChronicDiseaseDetails>)
    }
}
