/*
 * Bottom sheet that shows a seven-month calendar starting at the current month and sends day taps
 * to ProgramCalendarViewModel. It renders the view model's state: toolbar action text, the
 * participate button's visibility, date-range subtext and loading flag. When the view model emits
 * chosen dates, they go to a Listener that is resolved once in onAttach from the target fragment,
 * ancestor fragments or activity. The shared dayBinder is attached to the CalendarView in
 * setUpCalendarView and detached in onDestroyView, because the binder lives as long as the
 * fragment while the view does not.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.club.core_ui.getLocale
import com.garrorel.club.core_ui.setTextWithSubtext
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.calendar.ProgramCalendarDayBinder
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.calendar.ProgramCalendarMonthHeaderBinder
import com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel.ProgramCalendarViewModel
import com.google.android.material.button.MaterialButton
import com.kizitonwose.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject

class ProgramCalendarFragment :
    FullExpandedBottomSheetDialogFragment<ProgramCalendarViewModel>(
        viewModelClass = ProgramCalendarViewModel::class,
        layoutId = R.layout.page_programs_fragment_program_order_calendar
    ) {

    companion object {

        /**
         * Stores both values as fragment arguments; the login defaults to an empty string when the
         * caller has none.
         */
        fun createFragment(
            durationInDays: Int,
            healthAssistantLogin: String = ""
        ): ProgramCalendarFragment {
            return ProgramCalendarFragment().apply {
                arguments = bundleOf(
                    "DURATION_IN_DAYS" to durationInDays,
                    "ASSISTANT_LOGIN" to healthAssistantLogin
                )
            }
        }

        /**
         * Total months shown, including the current one. The end month is current plus 6, so
         * starting in January the calendar runs through July.
         */
        private const val MONTH_COUNTS = 7
        private const val MONTH_MARGIN_HORIZONTAL_DP = 16.0f
        private const val MONTH_MARGIN_VERTICAL_DP = 6.0f
        private const val MONTH_PADDING_HORIZONTAL_DP = 10.0f
        private const val MONTH_PADDING_BOTTOM_DP = 30.0f
    }

    interface Listener {

        fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar)
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener
    /**
     * Turns a tapped day into a Calendar for the view model; a null day is forwarded as a null
     * calendar.
     */
    private val dayBinder = ProgramCalendarDayBinder().apply {
        setOnDaySelectedListener { day ->
            viewModel.onDaySelected(
                calendar = day?.date?.let {
                    // A new GregorianCalendar starts at the current instant, so only YEAR, MONTH
                    // and DAY_OF_YEAR are overwritten and the time-of-day fields keep the clock's
                    // values.
                    GregorianCalendar().apply {
                        set(Calendar.YEAR, it.year)
                        set(Calendar.MONTH, it.monthValue)
                        set(Calendar.DAY_OF_YEAR, it.dayOfYear)
                    }
                }
            )
        }
    }
    private val monthHeaderBinder = ProgramCalendarMonthHeaderBinder()
    /**
     * Lazy because requireContext() fails before the fragment is attached. With the "dd MMM"
     * pattern, dates format like "05 Mar", with the month name in the context's locale.
     */
    private val buttonDateFormat by lazy {
        SimpleDateFormat("dd MMM", requireContext().getLocale())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills the lateinit abstractViewModelFactory, which must be set before viewModel is first
        // read.
        getInjector(this).inject(this)

        // target fragment first, then the nearest parent fragment, then the activity
        listener = targetFragment as? Listener ?: run {
            // Walks up the ancestors one by one; return@run leaves the run block with the first
            // ancestor that implements Listener.
            var fragment: Fragment = this
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) return@run fragment
            }
            // Reached only when no ancestor implements Listener. A null here falls through to
            // error(), which throws IllegalStateException during attach.
            activity as? Listener
        } ?: error(
            "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().run {
            findViewById<UiKitToolbar>(R.id.toolbar)
                .setOnActionTextClickListener { viewModel.onToolbarActionTextClick() }

            setUpCalendarView()
            findViewById<MaterialButton>(R.id.participateButton)
                .setOnClickListener { viewModel.onParticipateButtonClick() }
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again when the view is recreated.
        with(viewModel) {
            durationInDaysLiveData.observe(viewLifecycleOwner) {
                dayBinder.durationInDays = it
            }

            // A null period means no selection; both the toolbar text and the button are derived
            // from it.
            selectedPeriodLiveData.observe(viewLifecycleOwner) { params ->
                updateToolbarActionText(params.period)
                updateParticipateButton(params.period)
            }

            participateButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                requireView()
                    .findViewById<UiKitLoadingButtonLayout>(R.id.participateButtonLayout)
                    .isLoading = isLoading
            }

            clearSelectionLiveData.observe(viewLifecycleOwner) {
                dayBinder.clearSelection()
            }

            // The pair carries the start date first and the finish date second.
            callOnProgramDatesChosenLiveData.observe(viewLifecycleOwner) { dates ->
                listener.onProgramDatesChosen(dates.first, dates.second)
            }

            closeLiveData.observe(viewLifecycleOwner) {
                dismiss()
            }
        }
    }

    private fun setUpCalendarView() {
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .run {
                // Turns off item change animations on the calendar's list while days are rebound.
                itemAnimator = null
                // The same binder instance is set on the view and given a reference to it. That
                // reference must be dropped in onDestroyView.
                dayBinder = this@ProgramCalendarFragment.dayBinder
                this@ProgramCalendarFragment.dayBinder.attachCalendarView(this)
                monthHeaderBinder = this@ProgramCalendarFragment.monthHeaderBinder
                val currentMonth = YearMonth.now()
                setup(
                    startMonth = currentMonth,
                    endMonth = currentMonth.plusMonths(MONTH_COUNTS.toLong() - 1L),
                    firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                )
                setMonthMargins(
                    start = dpToPxInt(MONTH_MARGIN_HORIZONTAL_DP),
                    top = dpToPxInt(MONTH_MARGIN_VERTICAL_DP),
                    end = dpToPxInt(MONTH_MARGIN_HORIZONTAL_DP),
                    bottom = dpToPxInt(MONTH_MARGIN_VERTICAL_DP),
                )
                setMonthPadding(
                    start = dpToPxInt(MONTH_PADDING_HORIZONTAL_DP),
                    end = dpToPxInt(MONTH_PADDING_HORIZONTAL_DP),
                    bottom = dpToPxInt(MONTH_PADDING_BOTTOM_DP),
                )
            }
    }
    /**
     * With no selection the action reads as close; with a selection it reads as discard.
     */
    private fun updateToolbarActionText(period: ProgramCalendarViewModel.Period?) {
        val actionText = getString(
            if (period == null) {// if no selection
                R.string.programs_inner_page_choose_date_button_close
            } else {// if selected
                R.string.programs_inner_page_choose_date_button_discard
            }
        )
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).run {
            setActionText(actionText)
        }
    }

    /**
     * The group is hidden when the period is null. The subtext is rewritten only for a non-null
     * period, so a hidden button keeps its last text, for example "05 Mar - 18 Mar".
     */
    private fun updateParticipateButton(period: ProgramCalendarViewModel.Period?) {
        requireView().findViewById<Group>(R.id.participateButtonGroup)
            .isVisible = period != null

        period?.let {
            requireView().findViewById<MaterialButton>(R.id.participateButton)
                .setTextWithSubtext(
                    text = getString(R.string.programs_inner_page_choose_date_button_main),
                    subtext = "${buttonDateFormat.format(it.startDate.time)} - ${buttonDateFormat.format(it.finishDate.time)}"
                )
        }
    }

    /**
     * Detaches before super so the binder no longer holds the view that is being destroyed.
     */
    override fun onDestroyView() {
        dayBinder.detachCalendarView()
        super.onDestroyView()
    }

    /**
     * Public entry point for the host to end the loading state; it only forwards to the view
     * model.
     */
    fun hideProgress() {
        viewModel.onHideProgress()
    }
}
