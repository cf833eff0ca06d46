/*
 * Shows one program's details in a single RecyclerView built from seven FastAdapter item adapters,
 * stacked in a fixed order: graph, date and status, notification, description, stages,
 * composition, then the additional button. In onViewCreated the fragment observes LiveData on
 * ProgramViewModel, and each emission refills one adapter, opens a child dialog or calls the host
 * Listener. Item clicks go back to the view model through event hooks, and the view model answers
 * through more LiveData. The Listener and the optional PagerOwner are resolved in onAttach, so
 * they are in place before any observer can fire. Only the ASSISTANT_LOGIN argument is read here.
 */
package com.garrorel.club.page_programs_impl.ui.program_view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.getDescriptionFromHtml
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.core_ui.pager.PagerOwner
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.ProgramCalendarFragment
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepView
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsAdditionalButtonItem
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsCompositionItem
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsDateAndStatusItem
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsDescriptionItem
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsGraphItem
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsNotCoralNotificationItem
import com.garrorel.club.page_programs_impl.ui.program_view.items.ProgramDetailsStagesItem
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items.UserProgramLegalRulesItemObj
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import java.util.Calendar

import javax.inject.Inject

import kotlin.math.roundToInt

import com.garrorel.club.core_feature.R as CoreFeatureR

class ProgramView :
    BaseFragment<ProgramViewModel>(ProgramViewModel::class, R.layout.fragment_program),
    ProgramCalendarFragment.Listener {

    /**
     * The error codes are kept as strings because onError looks for them as substrings of
     * exception messages, while the reschedule observer converts them with toInt to compare
     * against numeric codes.
     */
    companion object {
        private const val ERROR_BAD_REQUEST = "400"
        private const val ERROR_UNAUTHORISED_CODE = "401"
        private const val NOT_FOUND_ERROR = "404"
        private const val TOO_MANY_REQUESTS = "429"
        private const val SERVER_ERROR = "500"

        /**
         * The tags let the child fragment manager find a dialog that is already showing, so each
         * show method adds at most one dialog of its kind.
         */
        private const val PROGRAM_CALENDAR_FRAGMENT_TAG = "program_calendar"
        private const val PRODUCT_DESCRIPTION_FRAGMENT_TAG = "product_description_fragment"
        private const val PROGRAM_STEP_DESCRIPTION_FRAGMENT_TAG =
            "program_step_description_fragment"

        /**
         * These are dp values; setUpRecyclerView passes each one through dpToPx and then rounds
         * it, so a result of 31.5 becomes 32 pixels.
         */
        private const val RECYCLER_VIEW_VERTICAL_PADDING_DP = 12f
        private const val RECYCLER_VIEW_HORIZONTAL_PADDING_DP = 16f

        /**
         * Each factory stores its input under a different string key, and the fragment is built
         * with exactly one of the three bundles.
         */
        fun createFragment(participation: ProgramParticipation): ProgramView {
            return ProgramView().apply {
                arguments = bundleOf("PROGRAM_PARTICIPATION" to participation)
            }
        }

        fun createFragment(program: Program): ProgramView {
            return ProgramView().apply {
                arguments = bundleOf("PROGRAM" to program)
            }
        }

        /**
         * The login may be null; it is stored as it is, and showProgramCalendarFragment turns null
         * into an empty string.
         */
        fun createFragmentWithProgramId(programId: Long, healthAssistantLogin: String?): ProgramView {
            return ProgramView().apply {
                arguments = bundleOf(
                    "PROGRAM_ID" to programId,
                    "ASSISTANT_LOGIN" to healthAssistantLogin
                )
            }
        }
    }

    /**
     * This is read once, on first access, and it is null for fragments built by the other two
     * factories.
     */
    private val healthAssistantLogin by lazy { arguments?.getString("ASSISTANT_LOGIN") }

    /**
     * The controller switches between the content layout and the progress indicator by view id; it
     * is attached in onViewCreated and detached in onDestroyView.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.contentLayout),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    /**
     * This stays null when neither the target fragment, a parent nor the activity implements
     * PagerOwner, so every use is a null-safe call.
     */
    private var pagerOwner: PagerOwner? = null

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory
    /**
     * This is set only in setProgram, and the isNotCoralProgram observer reads its createdBy to
     * decide ownership; before any program is emitted, createdBy reads as null.
     */
    private var currentProgram: Program? = null
    private var isOwnProgram: Boolean = false
    private var isNotCoralProgram: Boolean = false

    /**
     * This is assigned in onAttach, which throws if no candidate implements Listener, so the
     * observers that call it can rely on it being set.
     */
    private lateinit var listener: Listener

    /**
     * Each adapter holds at most one item, and setting an empty list removes that section from the
     * screen.
     */
    private val programGraphItemAdapter = ItemAdapter<ProgramDetailsGraphItem>()
    private val programDateAndStatusItemAdapter = ItemAdapter<ProgramDetailsDateAndStatusItem>()
    private val programNotCoralNotificationItemAdapter =
        ItemAdapter<ProgramDetailsNotCoralNotificationItem>()
    private val programDescriptionItemAdapter = ItemAdapter<ProgramDetailsDescriptionItem>()
    private val programStagesItemAdapter = ItemAdapter<ProgramDetailsStagesItem>()
    private val programCompositionItemAdapter = ItemAdapter<ProgramDetailsCompositionItem>()
    private val programAdditionalButtonItemAdapter = ItemAdapter<ProgramDetailsAdditionalButtonItem>()

    /**
     * The dialog is looked up by tag on every access, so this becomes null once the calendar
     * dialog has been dismissed and removed.
     */
    private val calendarFragment: ProgramCalendarFragment?
        get() = childFragmentManager.findFragmentByTag(PROGRAM_CALENDAR_FRAGMENT_TAG) as ProgramCalendarFragment?


    private val adapter: FastAdapter<AbstractItem<out RecyclerView.ViewHolder>> =
        FastAdapter.with(
            listOf(
                programGraphItemAdapter,
                programDateAndStatusItemAdapter,
                programNotCoralNotificationItemAdapter,
                programDescriptionItemAdapter,
                programStagesItemAdapter,
                programCompositionItemAdapter,
                programAdditionalButtonItemAdapter
            )
        ).apply {
            // Item-wide click listeners are not attached, so clicks reach this code only through
            // the event hooks below.
            attachDefaultListeners = false
            // Every hook except the legal-rules one forwards to the view model, and the view
            // model's reply arrives later through one of the LiveData observed in onViewCreated.
            addEventHooks(
                listOf(
                    UserProgramLegalRulesItemObj.OnLegalRulesClickEventHook {
                        onLegalRulesClick()
                    },
                    ProgramDetailsDescriptionItem.OnDescriptionDetailsClickEventHook {
                        viewModel.onDescriptionClick()
                    },
                    ProgramDetailsDateAndStatusItem.HealthStatusClickEventHook {
                        viewModel.onHealthStatusClick()
                    },
                    ProgramDetailsDateAndStatusItem.EditDateClickEventHook {
                        viewModel.onEditDateClick()
                    },
                    ProgramDetailsStagesItem.OnProgramStepClickEventHook {
                        viewModel.onProgramStageClick(it)
                    },
                    ProgramDetailsCompositionItem.OnProgramProductClickEventHook {
                        viewModel.onProgramProductClick(it)
                    },
                    ProgramDetailsAdditionalButtonItem.ButtonClickEventHook {
                        viewModel.onAdditionalButtonClick()
                    }
                )
            )
        }

    /**
     * Injection must finish before BaseFragment builds viewModel through abstractViewModelFactory.
     * The Listener is searched for in order: the target fragment, then the parent fragments, then
     * the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        listener = targetFragment as? Listener
            ?: findParentAsListener<Listener>()
            ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
        pagerOwner = targetFragment as? PagerOwner
            ?: findParentAsListener<PagerOwner>()
    }

    // Walks up the parent fragments and falls back to the activity when no parent implements T
    private inline fun <reified T> findParentAsListener(): T? {
        // The search starts at this fragment but tests only its ancestors, and the nearest parent
        // that implements T wins over any parent further up and over the activity.
        var fragment: Fragment = this
        while (fragment.parentFragment != null) {
            fragment = fragment.requireParentFragment()
            if (fragment is T) return fragment
        }
        return activity as? T
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentStateController.attachView(requireView())

        // Back navigation pops the screen first, and it also opens the dashboard when the view
        // model holds a participation.
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()

                if (viewModel.participation != null) {
                    pagerOwner?.openDashboard()
                }
            }
        }

        setUpRecyclerView()

        requireView().findViewById<MaterialButton>(R.id.mainButton)
            .setOnClickListener { viewModel.onMainButtonClick() }

        viewModel.run {
            contentStateLiveData.observe(viewLifecycleOwner) {
                contentStateController.setState(it)
            }
            // The bottom navigation divider is shown only when the main button group is hidden, so
            // the two never appear together.
            mainButtonIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
                requireView().findViewById<Group>(R.id.mainButtonGroup).apply {
                    this.isVisible = isVisible
                }
                pagerOwner?.setBottomNavigationDividerIsVisible(!isVisible)
            }
            mainButtonTextResLiveData.observe(viewLifecycleOwner) { mainButtonText ->
                requireView().findViewById<MaterialButton>(R.id.mainButton).apply {
                    setText(mainButtonText)
                }
            }
            mainButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                requireView().findViewById<UiKitLoadingButtonLayout>(R.id.mainButtonLayout).apply {
                    this.isLoading = isLoading
                }
            }
            additionalButtonTextResLiveData.observe(viewLifecycleOwner) { additionalButtonTextRes ->
                setAdditionalButton(additionalButtonTextRes)
            }
            // The flag is changed on the existing button item in place and then refreshed at its
            // position in the combined adapter; with no button item, the flag is ignored.
            additionalButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                if (!programAdditionalButtonItemAdapter.itemList.isEmpty) {
                    programAdditionalButtonItemAdapter.itemList.get(0)
                        ?.apply { this.isLoading = isLoading }
                        ?.let { programItem -> adapter.notifyAdapterItemChanged(adapter.getPosition(programItem)) }
                }
            }
            programLiveData.observe(viewLifecycleOwner) { program ->
                setProgram(program)
            }
            // The program counts as the user's own when the profile id, converted to Long, equals
            // the program's createdBy.
            isNotCoralProgramLiveData.observe(viewLifecycleOwner) { isNotCoralProgram ->
                setIsNotCoralProgram(
                    isOwnProgram = viewModel.profileId?.toLong() == currentProgram?.createdBy,
                    isNotCoralProgram = isNotCoralProgram
                )
            }
            // Null params clear both the graph section and the date-and-status section.
            progressWithDatesLiveData.observe(viewLifecycleOwner) { params ->
                updateProgress(params)
                updateStartDateAndStatus(params?.startDate)
            }
            showFinishAheadOfScheduleLiveData.observe(viewLifecycleOwner) {
                showFinishAheadOfScheduleAlert()
            }
            // showProgramCalendarFragment does nothing if a calendar dialog is already present.
            showProgramCalendarFragmentLiveData.observe(viewLifecycleOwner) { duration ->
                showProgramCalendarFragment(duration, healthAssistantLogin)
            }
            hideProgramCalendarFragmentLiveData.observe(viewLifecycleOwner) {
                calendarFragment?.dismiss()
            }
            showProgramStageDetailsFragment.observe(viewLifecycleOwner) { params ->
                showProgramStageDetailsFragment(params.program, params.stage, params.isCoral)
            }
            showProductDescriptionFragmentLiveData.observe(viewLifecycleOwner) { params ->
                showProductDescriptionFragment(params.productCode, params.country)
            }
            hideCalendarProgressLiveData.observe(viewLifecycleOwner) {
                calendarFragment?.hideProgress()
            }
            // The next four observers pass their values straight to the host Listener.
            callOnProgramHealthStatusClickLiveData.observe(viewLifecycleOwner) { programId ->
                listener.onProgramHealthStatusClick(programId)
            }
            callOnParticipateInProgramClickLiveData.observe(viewLifecycleOwner) { params ->
                listener.onParticipateInProgramClick(params.program, params.startDate, params.finishDate)
            }
            callOnShareButtonClickLiveData.observe(viewLifecycleOwner) { program ->
                listener.onShareButtonClick(program)
            }
            callOnDescriptionClickLiveData.observe(viewLifecycleOwner) { program ->
                listener.onProgramDescriptionClick(program)
            }
            // A code of 400 shows a fixed localized text; 500, 404 and every other code show the
            // message sent with the error.
            callOnErrorRescheduleLiveData.observe(viewLifecycleOwner) { programReschedule ->
                when (programReschedule.code) {
                    ERROR_BAD_REQUEST.toInt() -> Toast.makeText(
                        requireContext(),
                        resources.getString(
                            CoreFeatureR.string.notification_already_has_subsriptions
                        ), Toast.LENGTH_LONG
                    ).show()
                    SERVER_ERROR.toInt() -> Toast.makeText(
                        requireContext(),
                        programReschedule.message,
                        Toast.LENGTH_LONG
                    ).show()
                    NOT_FOUND_ERROR.toInt() -> Toast.makeText(
                        requireContext(),
                        programReschedule.message,
                        Toast.LENGTH_LONG
                    ).show()
                    else -> Toast.makeText(
                        requireContext(),
                        programReschedule.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

    }

    /**
     * The margins are applied as item decoration, in pixels, after the dp constants are converted.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@ProgramView.adapter
            setItemMargins(
                vertical = RECYCLER_VIEW_VERTICAL_PADDING_DP.dpToPx().roundToInt(),
                horizontal = RECYCLER_VIEW_HORIZONTAL_PADDING_DP.dpToPx().roundToInt()
            )
        }
    }

    /**
     * Each of the three sections is replaced with a single freshly built item. isProgramStarted is
     * read at this moment, so these items pick up a later change only when the program is emitted
     * again.
     */
    private fun setProgram(program: Program) {
        currentProgram = program
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
            setTitle(program.name)
        }
        programDescriptionItemAdapter.set(
            listOf(
                ProgramDetailsDescriptionItem(
                    description = program.description.replace("\n", "<br>").replace("<br/>", "")
                        .getDescriptionFromHtml(),
                    isProgramStarted = viewModel.isProgramStarted
                )
            )
        )
        programStagesItemAdapter.set(
            listOf(
                ProgramDetailsStagesItem(
                    stages = program.stages,
                    isProgramStarted = viewModel.isProgramStarted
                )
            )
        )
        programCompositionItemAdapter.set(
            listOf(
                ProgramDetailsCompositionItem(program = program)
            )
        )
    }

    /**
     * The share button is removed only when the program is not the user's own and is not a Coral
     * program. For example, own=false with notCoral=true gives no button, while own=true with
     * notCoral=true keeps share. This writes the same adapter as setAdditionalButton, so whichever
     * runs last decides the button.
     */
    private fun setIsNotCoralProgram(isOwnProgram: Boolean, isNotCoralProgram: Boolean) {
        this.isNotCoralProgram = isNotCoralProgram
        this.isOwnProgram = isOwnProgram
        programAdditionalButtonItemAdapter.set(if (!isOwnProgram && isNotCoralProgram) {
            emptyList<ProgramDetailsAdditionalButtonItem>()
        } else {
            listOf(ProgramDetailsAdditionalButtonItem(R.string.programs_inner_page_button_share))
        })
    }

    /**
     * A null resource removes the additional button, and a non-null resource replaces it with a
     * new item that starts out not loading.
     */
    private fun setAdditionalButton(textRes: Int?) {
        programAdditionalButtonItemAdapter.set(
            if (textRes == null) emptyList()
            else listOf(ProgramDetailsAdditionalButtonItem(textRes))
        )
    }

    /**
     * The graph item also receives the view model's participation as it is at the moment the
     * progress is emitted.
     */
    private fun updateProgress(params: ProgramDetailsStatesOwner.ProgressWithDatesParams?) {
        if (params == null) {
            programGraphItemAdapter.set(emptyList())
            return
        }

        val item = ProgramDetailsGraphItem(params.progress, params.startDate, params.finishDate, viewModel.participation)

        programGraphItemAdapter.set(listOf(item))
    }

    /**
     * The date-and status item is shown only while a start date exists.
     */
    private fun updateStartDateAndStatus(startDate: Calendar?) {
        if (startDate == null) {
            programDateAndStatusItemAdapter.set(emptyList())
            return
        }
        val item = ProgramDetailsDateAndStatusItem(startDate)

        programDateAndStatusItemAdapter.set(listOf(item))
    }

    /**
     * Only the positive answer reaches the view model; cancelling just closes the dialog.
     */
    private fun showFinishAheadOfScheduleAlert() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.programs_inner_page_break_msg_title)
            .setMessage(R.string.programs_inner_page_break_msg_desc)
            .setPositiveButton(R.string.general_button_yes) { _, _ ->
                viewModel.onFinishAheadOfSchedulePositiveClick()
            }
            .setNegativeButton(R.string.general_button_cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * The duration is passed on in days, and a null login becomes an empty string.
     */
    private fun showProgramCalendarFragment(duration: Int, healthAssistantLogin: String?) {
        if (calendarFragment == null)
            ProgramCalendarFragment.createFragment(
                durationInDays = duration,
                healthAssistantLogin = healthAssistantLogin.orEmpty()
            )
                .show(childFragmentManager, PROGRAM_CALENDAR_FRAGMENT_TAG)
    }

    /**
     * A second tap while the product dialog is open is ignored, because the tag lookup finds the
     * existing dialog.
     */
    private fun showProductDescriptionFragment(productCode: Int, country: Country) {
        if (childFragmentManager.findFragmentByTag(PRODUCT_DESCRIPTION_FRAGMENT_TAG) == null) {
            ProductDescriptionFragment
                .createFragment(productCode, country)
                .show(childFragmentManager, PRODUCT_DESCRIPTION_FRAGMENT_TAG)
        }
    }

    /**
     * The same guard as above applies here: at most one step dialog at a time.
     */
    private fun showProgramStageDetailsFragment(
        program: Program,
        programStage: ProgramStage,
        isCoral: Boolean
    ) {
        if (childFragmentManager.findFragmentByTag(PROGRAM_STEP_DESCRIPTION_FRAGMENT_TAG) == null)
            ProgramStepView.createFragment(program, programStage, isCoral)
                .show(childFragmentManager, PROGRAM_STEP_DESCRIPTION_FRAGMENT_TAG)
    }

    /**
     * This opens the terms page in whatever app handles ACTION_VIEW for the URI, without going
     * through the view model.
     */
    private fun onLegalRulesClick() {
        startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://app.example/health/terms/")
        ))
    }

    /**
     * The divider is hidden while this fragment is started. onStop shows it again before calling
     * super, so the host regains the divider as soon as this screen stops.
     */
    override fun onStart() {
        super.onStart()
        pagerOwner?.setBottomNavigationDividerIsVisible(false)
    }

    override fun onStop() {
        pagerOwner?.setBottomNavigationDividerIsVisible(true)
        super.onStop()
    }

    /**
     * Detaching comes before super so that requireView still returns the view, and clearing the
     * adapter stops the RecyclerView from holding onto the fragment's adapter.
     */
    override fun onDestroyView() {
        contentStateController.detachView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Forwards dates picked in the calendar dialog. A failed reschedule comes back through
     * callOnErrorRescheduleLiveData.
     */
    override fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) {
        viewModel.onProgramDatesChosen(startDate, finishDate)
    }

    /**
     * The checks run in order and the first match wins: "400" shows a localized toast, "401" hands
     * off to the Listener, "429" shows a dialog, and anything else, including a null message, goes
     * to BaseFragment.
     */
    override fun onError(error: Throwable) {
        when {

            error.message?.contains(ERROR_BAD_REQUEST) == true -> Toast.makeText(requireContext(), resources.getString(CoreFeatureR.string.notification_already_has_subsriptions), Toast.LENGTH_LONG).show()

            error.message?.contains(ERROR_UNAUTHORISED_CODE) == true -> listener.onAuthError()

            error.message?.contains(TOO_MANY_REQUESTS) == true -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_too_many_requests_title)
                    .setMessage(requireContext().getString(R.string.dialog_too_many_requests_message))
                    .setPositiveButton(R.string.dialog_too_many_requests_button) { dialog, _ -> dialog.cancel() }
                    .show()
            }

            else -> super.onError(error)
        }
    }

    /**
     * The host screen implements this interface; it is found as the target fragment, a parent
     * fragment or the activity, and it receives the navigation requests made through the view
     * model.
     */
    interface Listener {
        fun onProgramHealthStatusClick(programId: Long)
        fun onParticipateInProgramClick(
            program: Program,
            startDate: Calendar,
            finishDate: Calendar
        )

        fun onShareButtonClick(program: Program)
        fun onProgramDescriptionClick(program: Program)
        fun onAuthError()
    }

}
