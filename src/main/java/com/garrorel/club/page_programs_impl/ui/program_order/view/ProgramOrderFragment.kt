/*
 * Shows a program order screen as one RecyclerView built from six item adapters, filled from
 * ProgramOrderViewModel LiveData, with item clicks sent back to the view model through event
 * hooks. On attach it finds a Listener, and optionally a PagerOwner, on the target fragment, the
 * parent fragments or the activity. The view model's navigation events are forwarded to that
 * Listener. Picking dates goes through a child ProgramCalendarFragment that is looked up by tag
 * and reports back through onProgramDatesChosen. The view model factory is injected in onAttach,
 * before the view is created and the LiveData is observed.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.core_ui.pager.PagerOwner
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.ProgramCalendarFragment
import com.garrorel.club.page_programs_impl.ui.program_order.view.items.ProgramOrderDateTableRowItem
import com.garrorel.club.page_programs_impl.ui.program_order.view.items.ProgramOrderLegalRulesItem
import com.garrorel.club.page_programs_impl.ui.program_order.view.items.ProgramOrderProductsAvailabilityItem
import com.garrorel.club.page_programs_impl.ui.program_order.view.items.ProgramOrderProgramDescriptionItem
import com.garrorel.club.page_programs_impl.ui.program_order.view.items.ProgramOrderStagesItem
import com.garrorel.club.page_programs_impl.ui.program_order.view.items.ProgramOrderStepItem
import com.garrorel.club.page_programs_impl.ui.program_order.viewmodel.ProgramOrderViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import java.util.Calendar
import javax.inject.Inject

class ProgramOrderFragment : BaseFragment<ProgramOrderViewModel>(
    ProgramOrderViewModel::class,
    R.layout.page_programs_fragment_program_order
), ProductDescriptionFragment.Listener, ProgramCalendarFragment.Listener {

    companion object {
        private const val ARG_POLICY = "ARG_POLICY"
        private const val ARG_AGREEMENT = "ARG_AGREEMENT"

        /**
         * Keys are plain strings, so the PROGRAM key here must match the one the program getter
         * reads back.
         */
        fun createFragment(
            program: Program,
            startDate: Calendar,
            finishDate: Calendar
        ) = ProgramOrderFragment()
            .apply {
                arguments = bundleOf(
                    "PROGRAM" to program,
                    "START_DATE" to startDate,
                    "FINISH_DATE" to finishDate
                )
            }

        private const val CALENDAR_FRAGMENT_TAG = "CALENDAR"
        private const val VERTICAL_RECYCLER_VIEW_MARGIN = 12f
        private const val HORIZONTAL_RECYCLER_VIEW_MARGIN = 16f
    }

    /**
     * Implemented by the host; onPolicyClick receives either the ARG_AGREEMENT or the ARG_POLICY
     * key.
     */
    interface Listener {

        fun onProgramDescriptionClick(program: Program)

        fun onProgramOrderOpenPayment(program: Program)

        fun onProgramOrderCompleted(program: Program)

        fun onPolicyClick(type: String)
    }

    /**
     * Assigned in onAttach; the legal-rules hooks and the LiveData observers call it, so it is set
     * before any of them can run.
     */
    private lateinit var listener: Listener

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private val dateTableRowItemAdapter = ItemAdapter<ProgramOrderDateTableRowItem>()
    private val programDescriptionItemAdapter = ItemAdapter<ProgramOrderProgramDescriptionItem>()
    private val programStageItemAdapter = ItemAdapter<ProgramOrderStepItem>()
    private val coralProgramStageItemAdapter = ItemAdapter<ProgramOrderStagesItem>()

    /**
     * Pre-filled with exactly one item, so getAdapterItem(0) and getGlobalPosition(0) in the
     * legal-rules hook always refer to an existing item.
     */
    private val productsAvailabilityItemAdapter = ItemAdapter<ProgramOrderProductsAvailabilityItem>().apply {
        set(listOf(ProgramOrderProductsAvailabilityItem()))
    }
    /**
     * Always holds a single legal-rules item; only the date, description and stage adapters are
     * replaced by the observers.
     */
    private val legalRulesItemAdapter = ItemAdapter<ProgramOrderLegalRulesItem>().apply {
        set(listOf(ProgramOrderLegalRulesItem()))
    }

    /**
     * The list order fixes the display order: date row, description, plain steps, coral stages,
     * legal rules, then products availability at the bottom. Global positions follow this order.
     */
    private val adapter: FastAdapter<AbstractItem<out RecyclerView.ViewHolder>> = FastAdapter.with(
        listOf(
            dateTableRowItemAdapter,
            programDescriptionItemAdapter,
            programStageItemAdapter,
            coralProgramStageItemAdapter,
            legalRulesItemAdapter,
            productsAvailabilityItemAdapter
        )
    )
        .apply {
            // With the default listeners off, clicks reach the code only through the hooks below.
            attachDefaultListeners = false
            addEventHooks(
                listOf(
                    ProgramOrderDateTableRowItem.EditClickEventHook { viewModel.onDateEditClick() },
                    ProgramOrderProgramDescriptionItem.OnDescriptionDetailsClickEventHook { viewModel.onDescriptionClick() },
                    ProgramOrderProductsAvailabilityItem.ClickStartProgramEventHook { viewModel.onPayLaterClick() },
                    ProgramOrderProductsAvailabilityItem.ClickPayEventHook { viewModel.onPayButtonClick() },
                    ProgramOrderLegalRulesItem.OnCheckedEventHook {
                        // When the checkbox changes, the list scrolls to the availability item. An
                        // IllegalArgumentException from the scroll is ignored so that the
                        // availability update below still runs.
                        try {
                            requireView()
                                .findViewById<RecyclerView>(R.id.stepsRecyclerView)
                                .smoothScrollToPosition(productsAvailabilityItemAdapter.getGlobalPosition(0))
                        } catch (ignore: IllegalArgumentException) {
                        }
                        // `it` is the checked state. Unchecking passes false, which both marks the
                        // item disabled and calls changeAvailability(false), so the pay controls
                        // follow the checkbox.
                        productsAvailabilityItemAdapter.getAdapterItem(0).apply { isEnabled = it }.changeAvailability(it)
                    },
                    ProgramOrderLegalRulesItem.OnClickAgreementEventHook {
                        // The agreement link and its extended variant send the same ARG_AGREEMENT
                        // key.
                        listener.onPolicyClick(ARG_AGREEMENT)
                    },
                    ProgramOrderLegalRulesItem.OnClickAgreementExtEventHook {
                        listener.onPolicyClick(ARG_AGREEMENT)
                    },
                    ProgramOrderLegalRulesItem.OnClickPolicyEventHook {
                        // Both policy link variants send ARG_POLICY.
                        listener.onPolicyClick(ARG_POLICY)
                    },
                    ProgramOrderLegalRulesItem.OnClickPolicyExtEventHook {
                        listener.onPolicyClick(ARG_POLICY)
                    }
                )
            )
        }

    private var pagerOwner: PagerOwner? = null

    /**
     * Looked up each time instead of kept in a field, so a recreated child dialog is still found;
     * null when no calendar is shown.
     */
    private val calendarFragment: ProgramCalendarFragment?
        get() = childFragmentManager.findFragmentByTag(CALENDAR_FRAGMENT_TAG) as ProgramCalendarFragment?

    private val healthAssistantLogin: String? by lazy {
        arguments?.getString("ASSISTANT_LOGIN")
    }

    /**
     * Cast to a non-null type, so it throws if the arguments or the PROGRAM entry are missing.
     */
    internal val program: Program
        get() = arguments?.get("PROGRAM") as Program

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills abstractViewModelFactory before the base class creates the view model.
        getInjector(this).inject(this)
        // Look up the listener on the target fragment, then the parent fragments, then the activity
        listener = targetFragment as? Listener ?: generateSequence<Fragment>(this) {
            if (it.parentFragment == null) return@generateSequence null
            else it.requireParentFragment()
        }
            .find { it is Listener }
            ?.let { it as Listener }
            ?: activity as? Listener
                    ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")

        // Uses the same search as the listener, but a missing PagerOwner is allowed. It stays
        // null, and onStart and onStop then skip the divider calls.
        pagerOwner = targetFragment as? PagerOwner
            ?: generateSequence<Fragment>(this) {
                if (it.parentFragment == null) return@generateSequence null
                else it.requireParentFragment()
            }
                .find { it is PagerOwner }
                ?.let { it as PagerOwner }
            ?: activity as? PagerOwner
    }

    /**
     * Nothing to do when the description's web view is created.
     */
    override fun onWebViewCreated() {}

    /**
     * Dates picked in the child calendar go to the view model, which later signals hiding the
     * progress or dismissing the calendar.
     */
    override fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) {
        viewModel.onProgramDatesChosen(startDate, finishDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<UiKitToolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                // The toolbar's back arrow behaves like the system back press.
                activity?.onBackPressed()
            }

        // The adapter is attached before the observers start, so the first values appear in the
        // list.
        setUpRecyclerView()
        viewModel.startDateLiveData.observe(viewLifecycleOwner) { date ->
            dateTableRowItemAdapter.set(listOf(ProgramOrderDateTableRowItem(date)))
        }
        viewModel.programDescriptionLiveData.observe(viewLifecycleOwner) { description ->
            programDescriptionItemAdapter.set(listOf(ProgramOrderProgramDescriptionItem(description)))
        }
        // The pair selects a layout. Coral programs get one stages item holding all stages.
        // Otherwise each stage becomes its own step item; for example, three stages give step
        // items with indices 0, 1 and 2. Only one of the two adapters is set, so the other keeps
        // whatever it held before.
        viewModel.programStageLiveData.observe(viewLifecycleOwner) { (isCoral, programStages) ->
            if (isCoral) {
                coralProgramStageItemAdapter.set(listOf(ProgramOrderStagesItem(programStages)))
            } else {
                programStageItemAdapter.set(
                    programStages
                        .mapIndexed { index, programStage ->
                            ProgramOrderStepItem(
                                stage = programStage,
                                stageIndex = index,
                                onClick = {
                                    ProductDescriptionFragment
                                        .createFragment(
                                            productCode = it,
                                            country = program.country
                                        )
                                        .show(childFragmentManager, null)
                                }
                            )
                        }
                )
            }
        }
        // The duration is passed to the calendar's factory; showCalendarFragment does nothing if a
        // calendar is already open.
        viewModel.showCalendarFragmentLiveData.observe(viewLifecycleOwner) { duration ->
            showCalendarFragment(duration)
        }
        viewModel.hideCalendarFragmentLiveData.observe(viewLifecycleOwner) {
            // Safe calls let the hide events arrive when no calendar is showing.
            calendarFragment?.apply { dismiss() }
        }
        viewModel.hideCalendarProgressLiveData.observe(viewLifecycleOwner) {
            calendarFragment?.apply { hideProgress() }
        }
        // The three observers below pass the view model's navigation events straight to the host
        // Listener.
        viewModel.callOnProgramDescriptionClickLiveData.observe(viewLifecycleOwner) {
            listener.onProgramDescriptionClick(it)
        }
        viewModel.callOnProgramOrderOpenPaymentLiveData.observe(viewLifecycleOwner){
            listener.onProgramOrderOpenPayment(it)
        }
        viewModel.callOnProgramOrderCompletedLiveData.observe(viewLifecycleOwner){
            listener.onProgramOrderCompleted(it)
        }
    }

    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.stepsRecyclerView)
            .apply {
                // Converts 12 dp vertical and 16 dp horizontal into pixel margins around each
                // item.
                setItemMargins(
                    vertical = dpToPxInt(VERTICAL_RECYCLER_VIEW_MARGIN),
                    horizontal = dpToPxInt(HORIZONTAL_RECYCLER_VIEW_MARGIN)
                )
                this.adapter = this@ProgramOrderFragment.adapter
            }
    }

    private fun showCalendarFragment(duration: Int) {
        // The tag check keeps a second calendar dialog from stacking if the show event fires while
        // one is open.
        if (calendarFragment == null) {
            ProgramCalendarFragment.createFragment(duration)
                .show(childFragmentManager, CALENDAR_FRAGMENT_TAG)
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the bottom navigation divider while this screen is started.
        pagerOwner?.setBottomNavigationDividerIsVisible(false)
    }

    override fun onStop() {
        // Restores the divider before super.onStop, undoing the change made in onStart.
        pagerOwner?.setBottomNavigationDividerIsVisible(true)
        super.onStop()
    }

    override fun onDestroyView() {
        // The FastAdapter is a field that outlives the view. Detaching it here stops it from
        // holding on to the destroyed RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.stepsRecyclerView).adapter = null
        super.onDestroyView()
    }
}
