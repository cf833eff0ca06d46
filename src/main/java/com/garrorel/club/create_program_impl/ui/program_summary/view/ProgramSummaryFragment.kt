/*
 * Shows a summary of a program being built as one RecyclerView whose rows come from nine
 * ItemAdapters combined into a single FastAdapter in a fixed order. Each ItemAdapter is filled by
 * observing a LiveData on ProgramSummaryViewModel. Row clicks go to the view model through event
 * hooks, and the view model answers through the callOn LiveData, which the fragment passes to a
 * Listener found in onAttach. The host returns edited values through the public on...Changed and
 * onStep methods, which hand them back to the view model. The selected country is also written
 * into the arguments bundle so that step dialogs read the current value.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.programs.UiKitProgramPrice
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryAddStepItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryCountryItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryDescriptionItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryEmptyStepsItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryNameItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryRemarkItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryShortDescriptionItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryStepItem
import com.garrorel.club.create_program_impl.ui.program_summary.view.items.ProgramSummaryStepsTitleItem
import com.garrorel.club.create_program_impl.ui.program_summary.viewmodel.ProgramSummaryViewModel
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import javax.inject.Inject

import kotlin.math.roundToInt

class ProgramSummaryFragment :
    BaseFragment<ProgramSummaryViewModel>(
        ProgramSummaryViewModel::class,
        R.layout.create_program_fragment_program_summary
    ),
    ProductDescriptionFragment.Listener {

    /**
     * Set by the inject call in onAttach, so it is only usable from onAttach onward.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach; reading it earlier throws, because it is lateinit.
     */
    internal lateinit var listener: Listener

    /**
     * Each hook only forwards the click to the view model. They take effect once they are
     * registered on the adapter below.
     */
    private val onNameClickEventHook = ProgramSummaryNameItem.OnNameClickEventHook {
        viewModel.onNameClick()
    }
    private val onShortDescriptionClickEventHook =
        ProgramSummaryShortDescriptionItem.OnShortDescriptionClickEventHook {
            viewModel.onShortDescriptionClick()
        }
    private val onDescriptionClickEventHook =
        ProgramSummaryDescriptionItem.OnDescriptionClickEventHook {
            viewModel.onDescriptionClick()
        }
    private val onCountryClickEventHook = ProgramSummaryCountryItem.OnCountryClickEventHook {
        viewModel.onCountryClick()
    }
    private val onAddStepClickEventHook = ProgramSummaryAddStepItem.OnAddStepClickEventHook {
        viewModel.onAddStepClick()
    }
    private val onRemarkClickEventHook = ProgramSummaryRemarkItem.OnRemarkClickEventHook {
        viewModel.onRemarkClick()
    }

    /**
     * Screen order comes from the list passed to FastAdapter.with, not from declaration order, so
     * the country row appears above the remark row. Every adapter except the steps adapter holds
     * at most one item.
     */
    private var nameItemAdapter = ItemAdapter<ProgramSummaryNameItem>()
    private var shortDescriptionItemAdapter = ItemAdapter<ProgramSummaryShortDescriptionItem>()
    private var descriptionItemAdapter = ItemAdapter<ProgramSummaryDescriptionItem>()
    private var remarkItemAdapter = ItemAdapter<ProgramSummaryRemarkItem>()
    private var countryItemAdapter = ItemAdapter<ProgramSummaryCountryItem>()
    private var emptyStepsItemAdapter = ItemAdapter<ProgramSummaryEmptyStepsItem>()
    /**
     * Unlike its siblings this adapter is internal, so other code in the module can reach the step
     * rows.
     */
    internal var stepsItemAdapter = ItemAdapter<ProgramSummaryStepItem>()
    private var addStepItemAdapter = ItemAdapter<ProgramSummaryAddStepItem>()
    /**
     * Filled once at construction and never reset, so the steps header is present whenever the
     * list is shown.
     */
    private var stepsTitleItemAdapter = ItemAdapter<ProgramSummaryStepsTitleItem>().apply {
        set(listOf(ProgramSummaryStepsTitleItem()))
    }
    /**
     * Property initializers run top to bottom, so every ItemAdapter already exists here. The
     * adapter lives as long as the fragment instance, which outlasts its view; onDestroyView
     * detaches it for that reason.
     */
    private val adapter: FastAdapter<AbstractItem<out RecyclerView.ViewHolder>> = FastAdapter.with(
        listOf(
            nameItemAdapter,
            shortDescriptionItemAdapter,
            descriptionItemAdapter,
            countryItemAdapter,
            remarkItemAdapter,
            stepsTitleItemAdapter,
            emptyStepsItemAdapter,
            stepsItemAdapter,
            addStepItemAdapter
        )
    ).apply {
        addEventHooks(
            listOf(
                onNameClickEventHook,
                onShortDescriptionClickEventHook,
                onDescriptionClickEventHook,
                onCountryClickEventHook,
                onAddStepClickEventHook,
                onRemarkClickEventHook
            )
        )
    }

    /**
     * Reads the argument at call time, so it reflects the last onCountryChanged. If the arguments
     * or the key are missing, the cast of null to the non-null Country throws.
     */
    val country: Country get() = arguments?.get(PROGRAM_COUNTRY_ARGUMENT_KEY) as Country

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first so the view-model factory is ready before anything uses the view
        // model.
        getInjector(this).inject(this)
        // Search order is targetFragment, then the nearest ancestor fragment that implements
        // Listener, then the activity. Example: this fragment sits in A, A sits in B, and only B
        // implements Listener, so B is used.
        listener = when {
            Listener::class.java.isInstance(targetFragment) -> targetFragment as Listener
            else -> {
                var listener: Listener? = null
                var currentParentFragment: Fragment = this
                // The walk stops at the top-level fragment, whose parentFragment is null, or at
                // the first implementer.
                while (currentParentFragment.parentFragment != null) {
                    currentParentFragment = currentParentFragment.requireParentFragment()
                    if (Listener::class.java.isInstance(currentParentFragment)) {
                        listener = currentParentFragment as Listener
                        break
                    }
                }
                if (listener == null && Listener::class.java.isInstance(activity)) {
                    listener = activity as Listener
                }
                // Either returns the listener that was found or fails the attach with
                // IllegalStateException.
                listener ?: throw IllegalStateException(
                    "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancel goes straight to the host without passing through the view model.
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener {
            listener.onProgramSummaryCanceled()
        }
        requireView().findViewById<MaterialButton>(R.id.mainButton).setOnClickListener {
            viewModel.onMainButtonClick()
        }
        setUpRecyclerView()
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again when it is recreated. The adapters are then refilled from each
        // LiveData's latest value.
        with(viewModel) {
            mainButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                requireView().findViewById<UiKitLoadingButtonLayout>(R.id.mainButtonLayout).isLoading = isLoading
            }
            nameLiveData.observe(viewLifecycleOwner) { name ->
                nameItemAdapter.set(listOf(ProgramSummaryNameItem(name)))
            }
            shortDescriptionLiveData.observe(viewLifecycleOwner) { shortDescription ->
                shortDescriptionItemAdapter.set(listOf(ProgramSummaryShortDescriptionItem(shortDescription)))
            }
            descriptionLiveData.observe(viewLifecycleOwner) { description ->
                descriptionItemAdapter.set(listOf(ProgramSummaryDescriptionItem(description)))
            }
            remarkLiveData.observe(viewLifecycleOwner) { remark ->
                remarkItemAdapter.set(listOf(ProgramSummaryRemarkItem(remark)))
            }
            countryNameLiveData.observe(viewLifecycleOwner) { country ->
                countryItemAdapter.set(listOf(ProgramSummaryCountryItem(country)))
            }
            programPriceLiveData.observe(viewLifecycleOwner) { amount ->
                setProgramPrice(amount)
            }
            // The placeholder row shows only for an empty list. Example: three stages give no
            // placeholder and step rows with indexes 0, 1 and 2.
            stepsLiveData.observe(viewLifecycleOwner) { steps ->
                emptyStepsItemAdapter.set(if (steps.isEmpty()) listOf(ProgramSummaryEmptyStepsItem()) else listOf())
                stepsItemAdapter.set(
                    steps.mapIndexed { index, stage ->
                        ProgramSummaryStepItem(
                            stage,
                            index,
                            { position -> ProductDescriptionFragment.createFragment(position, country).show(childFragmentManager, null) },
                            { listener.onEditStageClick(steps[index]) },
                            { viewModel.onStepDeleteClick(steps[index]) }
                        )
                    }
                )
            }
            // GONE removes the button from layout, not just from sight.
            addMainButtonIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
                if (isVisible) {
                    requireView().findViewById<MaterialButton>(R.id.mainButton).visibility = View.VISIBLE
                } else requireView().findViewById<MaterialButton>(R.id.mainButton).visibility = View.GONE
            }
            // This runs on every view creation. Set replaces the contents, so the add-step row is
            // never duplicated.
            addStepItemAdapter.set(listOf(ProgramSummaryAddStepItem()))
            mainButtonTextResLiveData.observe(viewLifecycleOwner) { textRes ->
                requireView().findViewById<MaterialButton>(R.id.mainButton).setText(textRes)
            }
            // The events below do no navigation here. Each observed value is handed to the host
            // listener unchanged.
            callOnProgramNameEditClickLiveData.observe(viewLifecycleOwner) { name ->
                listener.onProgramNameEditClick(name)
            }
            callOnProgramShortDescriptionEditClickLiveData.observe(viewLifecycleOwner) { shortDescription ->
                listener.onProgramShortDescriptionEditClick(shortDescription)
            }
            callOnProgramDescriptionEditClickLiveData.observe(viewLifecycleOwner) { description ->
                listener.onProgramDescriptionEditClick(description)
            }
            callOnProgramCountryEditClickLiveData.observe(viewLifecycleOwner) { country ->
                listener.onProgramCountryEditClick(country)
            }
            callOnProgramRemarksEditClickLiveData.observe(viewLifecycleOwner) { remark ->
                listener.onProgramRemarkEditClick(remark)
            }
            callOnProgramAddStepClickLiveData.observe(viewLifecycleOwner) {
                listener.onProgramAddStepClick()
            }
            // Signals the host that creation finished. The fragment takes no further action
            // itself.
            callOnProgramCreatedLiveData.observe(viewLifecycleOwner) {
                listener.onProgramCreated()
            }
        }
    }

    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).also { recyclerView ->
            recyclerView.adapter = adapter
            // The dp constants are converted to pixels and rounded. Example: at density 2.0 this
            // gives 24 px vertical and 32 px horizontal margins.
            recyclerView.setItemMargins(
                RECYCLER_VIEW_VERTICAL_PADDING_DP.dpToPx().roundToInt(),
                RECYCLER_VIEW_HORIZONTAL_PADDING_DP.dpToPx().roundToInt()
            )
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter before super lets the old RecyclerView release the adapter held by
        // the fragment. The safe call covers a view that is already null.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    /**
     * A null amount hides the whole price group. Otherwise the group is shown and the price view
     * receives the title string, the amount's toString, and the days plural for quantity 1.
     */
    private fun setProgramPrice(moneyAmount: MoneyAmount?) {
        if (moneyAmount == null) {
            requireView().findViewById<Group>(R.id.priceGroup).visibility = View.GONE
        } else {
            requireView().findViewById<Group>(R.id.priceGroup).visibility = View.VISIBLE
            requireView().findViewById<UiKitProgramPrice>(R.id.programPrice).setModel(
                UiKitProgramPrice.Model(
                    requireContext().getString(R.string.programs_creation_program_main_program_title),
                    moneyAmount.toString(),
                    requireContext()
                        .resources
                        .getQuantityString(R.plurals.general_count_days, 1),
                    null
                )
            )
        }
    }

    /**
     * Called by the host after an editing screen returns. This method and the ones below only hand
     * the new value to the view model.
     */
    fun onNameChanged(name: String) {
        viewModel.onNameChanged(name)
    }

    fun onShortDescriptionChanged(shortDescription: String) {
        viewModel.onShortDescriptionChanged(shortDescription)
    }

    fun onDescriptionChanged(description: String) {
        viewModel.onDescriptionChanged(description)
    }

    fun onCountryChanged(country: Country) {
        // Written to the arguments before the view model is told, so the country getter used by
        // the step dialogs returns the new value. If there are no arguments, the write is skipped.
        arguments?.putSerializable(PROGRAM_COUNTRY_ARGUMENT_KEY, country)
        viewModel.onCountryChanged(country)
    }

    fun onStepAdded(createProgramStage: CreateProgramStage) {
        viewModel.onStepAdded(createProgramStage)
    }

    fun onStepEdited(createProgramStage: CreateProgramStage) {
        viewModel.onStepEdited(createProgramStage)
    }

    fun onRemarkChanged(remark: CreateProgramRemark?) {
        viewModel.onRemarkChanged(remark)
    }

    /**
     * Matches the code as a substring of the message. "HTTP 401 Unauthorized" goes to onAuthError,
     * while a null message or any other text falls through to the base handler.
     */
    override fun onError(t: Throwable) {
        when {
            t.message?.contains(ERROR_UNAUTHORISED_CODE) == true -> listener.onAuthError()
            else -> super.onError(t)
        }
    }

    /**
     * Overrides the callback with an empty body, so it has no effect here.
     */
    override fun onWebViewCreated() {
    }

    /**
     * Contract for the host. Edit clicks carry the current value, onEditStageClick comes from a
     * step row, and onProgramSummaryCanceled comes from the toolbar action.
     */
    interface Listener {
        fun onProgramSummaryCanceled()
        fun onProgramNameEditClick(name: String)
        fun onProgramShortDescriptionEditClick(shortDescription: String)
        fun onProgramDescriptionEditClick(description: String)
        fun onProgramCountryEditClick(country: Country)
        fun onProgramRemarkEditClick(remark: CreateProgramRemark?)
        fun onEditStageClick(createProgramStage: CreateProgramStage)
        fun onProgramAddStepClick()
        fun onProgramCreated()
        fun onAuthError()
    }

    companion object {
        /**
         * Item margins in dp, converted to pixels in setUpRecyclerView.
         */
        private const val RECYCLER_VIEW_VERTICAL_PADDING_DP = 12f
        private const val RECYCLER_VIEW_HORIZONTAL_PADDING_DP = 16f
        private const val ERROR_UNAUTHORISED_CODE = "401"

        /**
         * Of these keys, the class itself reads back only the country key.
         */
        private const val PROGRAM_NAME_ARGUMENT_KEY = "program_name_tag"
        private const val PROGRAM_SHORT_DESCRIPTION_ARGUMENT_KEY = "program_short_description_tag"
        private const val PROGRAM_DESCRIPTION_ARGUMENT_KEY = "program_description_tag"
        private const val PROGRAM_COUNTRY_ARGUMENT_KEY = "program_country_tag"

        /**
         * Creates the fragment and stores every value in its arguments. bundleOf accepts Country
         * only if Bundle can store its type, which the later putSerializable call also requires.
         */
        fun createFragment(
            name: String,
            shortDescription: String,
            description: String,
            country: Country
        ) = ProgramSummaryFragment().apply {
            arguments = bundleOf(
                PROGRAM_NAME_ARGUMENT_KEY to name,
                PROGRAM_SHORT_DESCRIPTION_ARGUMENT_KEY to shortDescription,
                PROGRAM_DESCRIPTION_ARGUMENT_KEY to description,
                PROGRAM_COUNTRY_ARGUMENT_KEY to country
            )
        }
    }
}
