/*
 * Shows a selectable list of chronic diseases and passes the chosen ids to a listener found on the
 * target fragment, an ancestor fragment or the activity. The view model drives the screen through
 * LiveData: content state, the disease list, the button label and loading flag, and the selected
 * ids to report. Item clicks and the next button go back to the view model. Injection and listener
 * lookup happen in onAttach, so both are ready before onViewCreated uses them.
 */
package com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.itemdecorator.TableRowClusterItemDecoration
import com.garrorel.club.health.question_form_impl.R
import com.garrorel.club.health.question_form_impl.di.getInjector
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view.items.ChronicDiseaseItem
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

import javax.inject.Inject

class ChronicDiseasesFragment :
    BaseFragment<ChronicDiseasesViewModel>(ChronicDiseasesViewModel::class, R.layout.question_form_fragment_chronic_diseases) {

    companion object {

        fun createFragment(): ChronicDiseasesFragment {
            return ChronicDiseasesFragment()
        }

        /**
         * Matched as a substring of the error message in onError, not as a status code field.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"
    }

    /**
     * Listener for communication of chronic disease form
     */
    interface Listener {

        /**
         * Called when chronic diseases has been shown to user
         */
        fun onChronicDiseasesShown()

        /**
         * Called when user has selected chronic diseases
         */
        fun onChronicDiseasesSelected(selectedIds: List<Long>)
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    private val contentStateController = ContentStateController(
        listOf(R.id.diseasesRecyclerView),
        listOf(R.id.progressIndicator)
    )

    private val diseasesItemAdapter = ItemAdapter<ChronicDiseaseItem>()

    /**
     * The click hook reads viewModel only when an item is clicked, so building the adapter during
     * fragment construction does not touch viewModel.
     */
    private val diseasesAdapter = FastAdapter.with(diseasesItemAdapter).apply {
        addEventHook(ChronicDiseaseItem.OnClickEventHook { id, selected ->
            viewModel.onDiseaseSelected(id, selected)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills abstractViewModelFactory before onViewCreated first uses viewModel.
        getInjector().inject(this)

        // Fails at attach time if no host implements Listener, so later listener calls never meet
        // an unset field.
        listener = findListener()
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation, so it fires again when the view is rebuilt after the back
        // stack.
        listener.onChronicDiseasesShown()

        contentStateController.attachView(view)
        setUpRecyclerView()

        view.findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            viewModel.onNextButtonClick()
        }

        viewModel.contentStateLiveData.observe(viewLifecycleOwner) { contentState ->
            contentStateController.setState(contentState)
        }

        // Replaces the whole list on each update; each item's selection comes from the details'
        // marked flag, so the view model owns selection state rather than the adapter.
        viewModel.diseasesListLiveData.observe(viewLifecycleOwner) { chronicDiseases ->
            diseasesItemAdapter.set(
                chronicDiseases.map { details ->
                    ChronicDiseaseItem(details).also { item ->
                        item.isSelected = details.marked
                    }
                })
        }

        viewModel.callOnChronicDiseasesSelectedLiveData.observe(viewLifecycleOwner) { selectedIds ->
            listener.onChronicDiseasesSelected(selectedIds)
        }

        viewModel.isDiseasesSelected.observe(viewLifecycleOwner) {
            if (it)
                requireView().findViewById<MaterialButton>(R.id.nextButton).setText(R.string.questionary_button_close)
            else
                requireView().findViewById<MaterialButton>(R.id.nextButton).setText(R.string.questionary_button_deseases)
        }

        viewModel.nextButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            requireView()
                .findViewById<UiKitLoadingButtonLayout>(R.id.nextButtonLayout).isLoading = isLoading
        }
    }

    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.diseasesRecyclerView).apply {
            adapter = diseasesAdapter
            addItemDecoration(TableRowClusterItemDecoration())
        }
    }

    override fun onDestroyView() {
        contentStateController.detachView()
        // Clearing the adapter drops the RecyclerView's hold on the adapter, which lives as long
        // as the fragment; this runs before super so requireView() still has a view.
        requireView().findViewById<RecyclerView>(R.id.diseasesRecyclerView).adapter = null
        super.onDestroyView()
    }

    /**
     * A message such as "HTTP 401 Unauthorized" is dropped; a null message gives null, which is
     * not true, so it still reaches super.onError.
     */
    override fun onError(t: Throwable) {
        // Errors with 401 in the message aren't shown to user
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) != true) super.onError(t)
    }

    /**
     * Tries targetFragment first, then walks this, parent, grandparent and so on, mapping each to
     * its own parent, so the fragment itself is never tested and the nearest Listener ancestor
     * wins; otherwise the activity. With parent P implementing Listener, the walk (this, P) maps
     * to (P, null) and P is returned.
     */
    private fun Fragment.findListener(): Listener? =
        targetFragment as? Listener
            ?: generateSequence(this) { it.parentFragment }
                .map {
                    it.parentFragment
                }
                .filterIsInstance<Listener>()
                .firstOrNull()
                .let {
                    it ?: activity as? Listener
                }


}
