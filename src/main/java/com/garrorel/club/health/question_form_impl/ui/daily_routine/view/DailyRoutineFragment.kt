/*
 * Shows a form of five daily-routine times (waking up, breakfast, lunch, dinner, sleep) and hands
 * the chosen times to a Listener. onAttach injects dependencies and resolves the listener, so it
 * must run before onViewCreated uses it. Row clicks go to the view model, which asks for a time
 * picker through showTimePickerLiveData, and each picked time goes back through onTimePicked. The
 * view model then drives the row labels, row visibility and the next button through LiveData. When
 * it emits callOnDailyRoutineEntered, the calendars are formatted to strings and passed to the
 * listener, while the skip button reports five nulls directly.
 */
package com.garrorel.club.health.question_form_impl.ui.daily_routine.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.profile.DailyRoutine
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.formatTime
import com.garrorel.club.core_ui.pickers.TimePickerDialogBuilder
import com.garrorel.club.health.question_form_impl.R
import com.garrorel.club.health.question_form_impl.di.getInjector
import com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel.DailyRoutineViewModel
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import javax.inject.Inject

class DailyRoutineFragment : BaseFragment<DailyRoutineViewModel>(
    DailyRoutineViewModel::class,
    R.layout.question_form_fragment_daily_routine
) {
    companion object {
        fun createFragment(): DailyRoutineFragment {
            return DailyRoutineFragment()
        }
    }

    /**
     * Implemented by a target fragment, an ancestor fragment or the activity, and searched in that
     * order in onAttach.
     */
    interface Listener {
        fun onDailyRoutineEntered(
            wakeup: String?,
            breakfast: String?,
            lunch: String?,
            dinner: String?,
            sleep: String?
        )

        fun onDailyRoutineShown()
    }

    /**
     * Set by the inject call in onAttach; being lateinit, reading it before that call throws.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Resolved once per attach; any callback that runs before onAttach would throw because the
     * field is still uninitialised.
     */
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getInjector().inject(this)

        // A target fragment that implements Listener wins over every parent and the activity.
        val targetFragment = targetFragment
        var foundListener: Listener? = null
        if (targetFragment is Listener) {
            foundListener = targetFragment
        } else {
            // Walk up the parent chain; fall back to the activity once the top is reached
            var fragment: Fragment = this
            // Example: if this fragment sits in A (not a Listener) inside B (a Listener), the
            // first pass moves to A and finds nothing, and the second moves to B and stops. With
            // no parent fragment at all, the activity is checked at once.
            while (foundListener == null) {
                if (fragment.parentFragment == null) {
                    foundListener = activity as? Listener
                    break
                }
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) foundListener = fragment
            }
        }
        // Reached with null only when neither the target, any ancestor nor the activity implements
        // Listener, which fails the attach.
        listener = foundListener
            ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so it fires again whenever the view is rebuilt.
        listener.onDailyRoutineShown()

        requireView().findViewById<MaterialButton>(R.id.nextButton)
            .setOnClickListener { viewModel.onNextButtonClick() }
        // Skip bypasses the view model and reports every time as null.
        requireView().findViewById<MaterialButton>(R.id.skipButton)
            .setOnClickListener {
                listener.onDailyRoutineEntered(
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }

        requireView().findViewById<UiKitTableRow>(R.id.wakingUpTableRow)
            .setOnClickListener { viewModel.onWakeupClick() }
        requireView().findViewById<UiKitTableRow>(R.id.breakfastTableRow)
            .setOnClickListener { viewModel.onBreakfastClick() }
        requireView().findViewById<UiKitTableRow>(R.id.lunchTableRow)
            .setOnClickListener { viewModel.onLunchClick() }
        requireView().findViewById<UiKitTableRow>(R.id.dinnerTableRow)
            .setOnClickListener { viewModel.onDinnerClick() }
        requireView().findViewById<UiKitTableRow>(R.id.sleepingTableRow)
            .setOnClickListener { viewModel.onSleepClick() }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner, Observer { buttonTextRes ->
            requireView().findViewById<MaterialButton>(R.id.nextButton).setText(buttonTextRes)
        })
        // Each request carries which routine item is being edited and the calendar to preselect,
        // which may be null.
        viewModel.showTimePickerLiveData.observe(viewLifecycleOwner, Observer { timePickerParams ->
            showTimePicker(timePickerParams.dailyRoutine, timePickerParams.calendar)
        })

        // A null calendar leaves the row as it was; see setTimeToTableRow.
        viewModel.wakeupLiveData.observe(viewLifecycleOwner, Observer { calendar ->
            setTimeToTableRow(requireView().findViewById<UiKitTableRow>(R.id.wakingUpTableRow), calendar)
        })
        viewModel.breakfastLiveData.observe(viewLifecycleOwner, Observer { calendar ->
            setTimeToTableRow(requireView().findViewById<UiKitTableRow>(R.id.breakfastTableRow), calendar)
        })
        viewModel.lunchLiveData.observe(viewLifecycleOwner, Observer { calendar ->
            setTimeToTableRow(requireView().findViewById<UiKitTableRow>(R.id.lunchTableRow), calendar)
        })
        viewModel.dinnerLiveData.observe(viewLifecycleOwner, Observer { calendar ->
            setTimeToTableRow(requireView().findViewById<UiKitTableRow>(R.id.dinnerTableRow), calendar)
        })
        viewModel.sleepLiveData.observe(viewLifecycleOwner, Observer { calendar ->
            setTimeToTableRow(requireView().findViewById<UiKitTableRow>(R.id.sleepingTableRow), calendar)
        })

        // Rows are only ever revealed here; emitting false never hides a row that is already
        // visible.
        viewModel.showWakeupLiveData.observe(viewLifecycleOwner, Observer { isVisible ->
            setTableRowVisibility(requireView().findViewById<UiKitTableRow>(R.id.wakingUpTableRow), isVisible)
        })
        viewModel.showBreakfastLiveData.observe(viewLifecycleOwner, Observer { isVisible ->
            setTableRowVisibility(requireView().findViewById<UiKitTableRow>(R.id.breakfastTableRow), isVisible)
        })
        viewModel.showLunchLiveData.observe(viewLifecycleOwner, Observer { isVisible ->
            setTableRowVisibility(requireView().findViewById<UiKitTableRow>(R.id.lunchTableRow), isVisible)
        })
        viewModel.showDinnerLiveData.observe(viewLifecycleOwner, Observer { isVisible ->
            setTableRowVisibility(requireView().findViewById<UiKitTableRow>(R.id.dinnerTableRow), isVisible)
        })
        viewModel.showSleepLiveData.observe(viewLifecycleOwner, Observer { isVisible ->
            setTableRowVisibility(requireView().findViewById<UiKitTableRow>(R.id.sleepingTableRow), isVisible)
        })

        // The emitted value is ignored; any emission swaps the skip button for the next button.
        viewModel.showNextButtonLiveData.observe(viewLifecycleOwner, Observer { _ ->
            requireView().findViewById<MaterialButton>(R.id.nextButton).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.skipButton).visibility = View.GONE
        })

        // Each non-null calendar is turned into a string with formatTime, and missing times stay
        // null.
        viewModel.callOnDailyRoutineEntered.observe(viewLifecycleOwner,
            Observer { dailyRoutineParams ->
                listener.onDailyRoutineEntered(
                    dailyRoutineParams.wakeup?.formatTime(),
                    dailyRoutineParams.breakfast?.formatTime(),
                    dailyRoutineParams.lunch?.formatTime(),
                    dailyRoutineParams.dinner?.formatTime(),
                    dailyRoutineParams.sleep?.formatTime()
                )
            }
        )
    }

    private fun setTableRowVisibility(tableRow: UiKitTableRow, isVisible: Boolean) {
        // There is no else branch, so false leaves the current visibility unchanged.
        if(isVisible) tableRow.visibility = View.VISIBLE
    }

    private fun setTimeToTableRow(tableRow: UiKitTableRow, calendar: Calendar?) {
        if (calendar != null) {
            // The end drawable is removed so the time label replaces it; with a null calendar both
            // stay untouched.
            tableRow.setEndDrawable(null)
            tableRow.endLabel = calendar.formatTime()
        }
    }

    /**
     * The chosen time goes back with the same dailyRoutine value, so the view model knows which of
     * the five items to update.
     */
    private fun showTimePicker(dailyRoutine: DailyRoutine, initCalendar: Calendar?) {
        TimePickerDialogBuilder(requireContext(), initCalendar)
            .setOnTimeChosenListener { chosenCalendar ->
                viewModel.onTimePicked(dailyRoutine, chosenCalendar)
            }
            .show()
    }
}
