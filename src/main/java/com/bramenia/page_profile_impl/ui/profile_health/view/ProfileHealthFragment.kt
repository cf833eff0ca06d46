/*
 * Shows and edits a health profile: sex, weight, age, height, five daily-routine times, lifestyle
 * and chronic diseases. Each row click is forwarded to the view model, which answers through
 * LiveData. Value streams fill the row labels. "Show" streams open picker dialogs, and a confirmed
 * choice is sent back to the view model. Two controllers are built at construction, attached in
 * onViewCreated and detached in onDestroyView. The host listener is found in onAttach and gets
 * auth errors and requests to edit the disease list.
 */
package com.bramenia.page_profile_impl.ui.profile_health.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePicker
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePickerDialogBuilder
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.Sex
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_entity.profile.DailyRoutine
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.formatTime
import com.garrorel.club.core_ui.pickers.TimePickerDialogBuilder
import com.garrorel.club.core_ui.radiobutton.TableRowRadioButtonsController
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import com.bramenia.page_profile_impl.ui.profile_health.viewmodel.ProfileHealthViewModel
import java.util.Calendar
import javax.inject.Inject

/**
 * The view model comes through the injected factory; it is used only inside click listeners,
 * observers and dialog callbacks.
 */
class ProfileHealthFragment :
    BaseFragment<ProfileHealthViewModel>(
        viewModelClass = ProfileHealthViewModel::class,
        layoutRes = R.layout.page_profile_fragment_profile_health
    ) {

    /**
     * Picker bounds, inclusive at both ends: weight 30 to 150, age 0 to 100, height 100 to 200.
     * The current value from the view model is set after the bounds.
     */
    companion object {
        private const val WEIGHT_PICKER_MIN_VALUE = 30
        private const val WEIGHT_PICKER_MAX_VALUE = 150
        private const val AGE_PICKER_MIN_VALUE = 0
        private const val AGE_PICKER_MAX_VALUE = 100
        private const val HEIGHT_PICKER_MIN_VALUE = 100
        private const val HEIGHT_PICKER_MAX_VALUE = 200

        /**
         * onError matches this as a substring of the throwable message, not as a parsed status
         * field.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"

        /**
         * Takes no arguments; all data comes from the view model.
         */
        fun createFragment() =
            ProfileHealthFragment()
    }

    /**
     * Must be implemented by the target fragment, a parent fragment or the activity, or onAttach
     * throws.
     */
    interface Listener {
        fun onAuthError()

        fun onChangeDiseasesClick(diseases: List<ChronicDiseaseDetails>)
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory
    /**
     * Assigned once in onAttach, so any use before attachment fails as an uninitialised lateinit.
     */
    private lateinit var listener: Listener
    /**
     * Keeps the three lifestyle rows acting as one radio group and reports the checked row.
     */
    private val lifestyleRadioButtonsController: TableRowRadioButtonsController
    /**
     * Switches between the scroll view and the progress indicator by ContentState.
     */
    private val contentStateController: ContentStateController

    /**
     * Runs while the fragment is being constructed, before any view exists, so the controllers
     * only hold view ids until attachView is called.
     */
    init {
        val tableRowIds = listOf(
            R.id.sedentaryTableRow,
            R.id.agileTableRow,
            R.id.activeTableRow
        )
        // Checking a row calls the matching view model method. An id outside the three rows
        // matches no branch and is ignored.
        lifestyleRadioButtonsController = TableRowRadioButtonsController(tableRowIds, false)
            .also {
                it.setOnCheckedListener { checkedViewId, _ ->
                    when (checkedViewId) {
                        R.id.sedentaryTableRow -> viewModel.onSedentaryChecked()
                        R.id.agileTableRow -> viewModel.onAgileChecked()
                        R.id.activeTableRow -> viewModel.onActiveChecked()
                    }
                }
            }
        contentStateController = ContentStateController(
            listOf(R.id.scrollView),
            listOf(R.id.progressIndicator)
        )
    }

    /**
     * Injection runs first, so the view model factory is set before anything can reach viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
        // The listener is looked up in the target fragment, then the parent fragments, then the activity
        listener = targetFragment.let { if (it is Listener) it else null }
            ?: run {
                var fragment: Fragment = this
                var foundListener: Listener? = null
                // Walks up from this fragment to the root fragment and stops at the nearest
                // ancestor that implements Listener.
                while (fragment.parentFragment != null) {
                    fragment = fragment.requireParentFragment()
                    if (fragment is Listener) {
                        foundListener = fragment
                        break
                    }
                }
                foundListener ?: if (activity is Listener) activity as Listener else null
            }
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity)" +
                        " implements listener ${Listener::class.java.simpleName}"
            )
    }

    /**
     * Wires every row to its view model handler, then subscribes to the view model streams for the
     * current view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<UiKitToolbar>(R.id.toolbar)
            .setNavigationOnClickListener { requireActivity().onBackPressed() }

        requireView().findViewById<UiKitTableRow>(R.id.sexTableRow)
            .setOnClickListener { viewModel.onSexClick() }

        requireView().findViewById<UiKitTableRow>(R.id.weightTableRow)
            .setOnClickListener { viewModel.onWeightClick() }

        requireView().findViewById<UiKitTableRow>(R.id.ageTableRow)
            .setOnClickListener { viewModel.onAgeClick() }

        requireView().findViewById<UiKitTableRow>(R.id.heightTableRow)
            .setOnClickListener { viewModel.onHeightClick() }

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

        requireView().findViewById<TextView>(R.id.changeTextView)
            .setOnClickListener { viewModel.onChangeDiseasesClick() }

        // Attached before the observers are added, so the first ContentState has views to switch.
        contentStateController.attachView(view)

        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and added
        // again each time the view is recreated.
        viewModel.sexLiveData.observe(viewLifecycleOwner, Observer { sex: Sex ->
            setSex(sex)
        })
        viewModel.weightLiveData.observe(viewLifecycleOwner, Observer { weight: Int ->
            setWeight(weight)
        })
        viewModel.ageLiveData.observe(viewLifecycleOwner, Observer { age: Int ->
            setAge(age)
        })
        viewModel.heightLiveData.observe(viewLifecycleOwner, Observer { height: Int ->
            setHeight(height)
        })
        viewModel.wakeupLiveData.observe(viewLifecycleOwner, Observer { wakeup: Calendar ->
            setTimeToDailyRoutineTableRow(
                requireView().findViewById(R.id.wakingUpTableRow),
                wakeup
            )
        })
        viewModel.breakfastLiveData.observe(viewLifecycleOwner, Observer { breakfast: Calendar ->
            setTimeToDailyRoutineTableRow(
                requireView().findViewById(R.id.breakfastTableRow),
                breakfast
            )
        })
        viewModel.lunchLiveData.observe(viewLifecycleOwner, Observer { lunch: Calendar ->
            setTimeToDailyRoutineTableRow(
                requireView().findViewById(R.id.lunchTableRow),
                lunch
            )
        })
        viewModel.dinnerLiveData.observe(viewLifecycleOwner, Observer { dinner: Calendar ->
            setTimeToDailyRoutineTableRow(
                requireView().findViewById(R.id.dinnerTableRow),
                dinner
            )
        })
        viewModel.sleepLiveData.observe(viewLifecycleOwner, Observer { sleep: Calendar ->
            setTimeToDailyRoutineTableRow(
                requireView().findViewById(R.id.sleepingTableRow),
                sleep
            )
        })
        // The controller is detached while a row is checked from code and attached again
        // afterwards. Its checked listener, which calls the view model, is set in init.
        viewModel.lifestyleLiveData.observe(viewLifecycleOwner, Observer { lifestyle: Lifestyle? ->
            lifestyleRadioButtonsController.detachView()
            setLifestyle(lifestyle)
            lifestyleRadioButtonsController.attachView(view)
        })
        // Each show stream opens a new dialog per emission, with the value it carries as the
        // starting selection.
        viewModel.showSexValuePickerLiveData.observe(viewLifecycleOwner, Observer { gender: Sex ->
            showSexValuePicker(gender)
        })
        viewModel.showWeightValuePickerLiveData.observe(
            viewLifecycleOwner,
            Observer { weight: Int ->
                showWeightValuePicker(weight)
            })
        viewModel.showAgeValuePickerLiveData.observe(viewLifecycleOwner, Observer { age: Int ->
            showAgeValuePicker(age)
        })
        viewModel.showHeightValuePickerLiveData.observe(
            viewLifecycleOwner, Observer { height: Int ->
                showHeightValuePicker(height)
            })
        // One stream serves all five routine rows; the DailyRoutine in the params tells the result
        // handler which row was edited.
        viewModel.showTimePickerLiveData.observe(
            viewLifecycleOwner,
            Observer { params: ProfileHealthViewModel.TimePickerParams ->
                showTimePicker(params.dailyRoutine, params.calendar)
            })
        viewModel.contentStateLiveData.observe(viewLifecycleOwner, Observer { contentState: ContentState ->
            contentStateController.setState(contentState)
        })
        // Each emission rebuilds the disease rows from scratch.
        viewModel.chronicDiseasesLiveData.observe(
            viewLifecycleOwner,
            Observer { chronicDiseasesList: List<ChronicDiseaseDetails> ->
                setDiseases(chronicDiseasesList)
            })
        // The view model passes the current list here, and the host opens its own editor with it.
        viewModel.callOnChangeDiseasesClickLiveData.observe(
            viewLifecycleOwner,
            Observer { chronicDiseasesList: List<ChronicDiseaseDetails> ->
                listener.onChangeDiseasesClick(chronicDiseasesList)
            })

        // Attached last, after every click listener and observer has been set up.
        lifestyleRadioButtonsController.attachView(view)
    }

    /**
     * A null message makes the condition false, so such errors go to the base handling. Only
     * messages containing the code go to the listener.
     */
    override fun onError(t: Throwable) {
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            listener.onAuthError()
        } else {
            super.onError(t)
        }
    }

    /**
     * The controllers drop their view references before the base class tears down the view.
     */
    override fun onDestroyView() {
        contentStateController.detachView()
        lifestyleRadioButtonsController.detachView()
        super.onDestroyView()
    }

    /**
     * Called by the host with the edited list; the view model then updates
     * chronicDiseasesLiveData, which redraws the rows.
     */
    fun onChronicDiseasesChanged(diseases: List<ChronicDiseaseDetails>) {
        viewModel.onChronicDiseasesChanged(diseases)
    }

    /**
     * Clears the cluster and adds one plain row per disease, each labelled with its name. For
     * example, two diseases give two rows and a visible cluster, while an empty list leaves the
     * cluster empty and GONE.
     */
    private fun setDiseases(chronicDiseasesList: List<ChronicDiseaseDetails>) {
        requireView().findViewById<UiKitTableRowCluster>(R.id.diseasesTableRowCluster)
            .removeAllViews()
        chronicDiseasesList.forEach { chronicDisease: ChronicDiseaseDetails ->
            UiKitTableRow(requireContext())
                .also { tableRow: UiKitTableRow ->
                    tableRow.text = chronicDisease.name
                    tableRow.startViewType = UiKitTableRow.StartViewType.NONE
                    requireView().findViewById<UiKitTableRowCluster>(R.id.diseasesTableRowCluster)
                        .addView(tableRow)
                }
        }
        requireView().findViewById<UiKitTableRowCluster>(R.id.diseasesTableRowCluster)
            .visibility = if (chronicDiseasesList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A null lifestyle changes nothing, so a row checked earlier stays checked.
     */
    private fun setLifestyle(lifestyle: Lifestyle?) {
        when (lifestyle) {
            Lifestyle.SEDENTARY ->
                requireView().findViewById<UiKitTableRow>(R.id.sedentaryTableRow)
                    .isChecked = true
            Lifestyle.ACTIVE ->
                requireView().findViewById<UiKitTableRow>(R.id.activeTableRow)
                    .isChecked = true
            Lifestyle.AGILE ->
                requireView().findViewById<UiKitTableRow>(R.id.agileTableRow)
                    .isChecked = true
            null -> {}
        }
    }

    /**
     * Any value other than MALE shows the woman label. The end drawable is cleared before the
     * label is set.
     */
    private fun setSex(sex: Sex) {
        requireView().findViewById<UiKitTableRow>(R.id.sexTableRow)
            .also { tableRow: UiKitTableRow ->
                tableRow.setEndDrawable(null)
                tableRow.endLabel =
                    getString(
                        if (sex == Sex.MALE)
                            R.string.questionary_gender_man
                        else
                            R.string.questionary_gender_woman
                    )
            }
    }

    /**
     * A weight of 70 gives the label "70" plus a space and the weight unit string.
     */
    private fun setWeight(weight: Int) {
        requireView().findViewById<UiKitTableRow>(R.id.weightTableRow)
            .also {
                it.setEndDrawable(null)
                it.endLabel =
                    weight.toString() + " " + getString(R.string.questionary_weight_units)
            }
    }

    /**
     * Shows the bare number with no unit.
     */
    private fun setAge(age: Int) {
        requireView().findViewById<UiKitTableRow>(R.id.ageTableRow)
            .also {
                it.setEndDrawable(null)
                it.endLabel = age.toString()
            }
    }

    /**
     * Built like the weight label: for 175 the label is "175", a space and the height unit string.
     */
    private fun setHeight(height: Int) {
        requireView().findViewById<UiKitTableRow>(R.id.heightTableRow)
            .also {
                it.setEndDrawable(null)
                it.endLabel =
                    height.toString() + " " + getString(R.string.questionary_height_units)
            }
    }

    /**
     * Shared by the five routine rows; the time text comes from formatTime on the calendar.
     */
    private fun setTimeToDailyRoutineTableRow(tableRow: UiKitTableRow, calendar: Calendar) {
        tableRow.setEndDrawable(null)
        tableRow.endLabel = calendar.formatTime()
    }

    /**
     * The labels follow the order of Sex.values(), so picker index i is the i-th enum value. The
     * initial index is found from that list, and the chosen index maps back through it.
     */
    private fun showSexValuePicker(sex: Sex) {
        val values: List<String> =
            Sex.values().map {
                getString(
                    if (it == Sex.MALE) R.string.questionary_gender_man
                    else R.string.questionary_gender_woman
                )
            }
        val initValue = Sex.values().indexOf(sex)
        val picker: UiKitValuePicker =
            UiKitValuePicker(requireContext()).also { it.setStringValues(values, initValue) }

        // Cancel sends nothing to the view model, so the stored sex stays as it was.
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitle(R.string.questionary_gender_title)
            .setView(picker)
            .setPositiveButton(
                R.string.general_button_choose,
                { _, _ -> viewModel.onSexPicked(Sex.values()[picker.getValue()]) }
            )
            .setNegativeButton(
                R.string.general_button_cancel,
                { _, _ -> }
            )
            .show()

    }

    /**
     * The picker value is read only when Choose is pressed, so scrolling without confirming
     * changes nothing.
     */
    private fun showWeightValuePicker(weight: Int) {
        val picker = UiKitValuePicker(requireContext())
            .also {
                it.setMinValue(WEIGHT_PICKER_MIN_VALUE)
                it.setMaxValue(WEIGHT_PICKER_MAX_VALUE)
                it.setValue(weight)
            }
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(
                getString(R.string.questionary_weight_title),
                getString(R.string.questionary_weight_units)
            )
            .setView(picker)
            .setPositiveButton(
                R.string.general_button_choose,
                { _, _ -> viewModel.onWeightPicked(picker.getValue()) }
            )
            .setNegativeButton(
                R.string.general_button_cancel,
                { _, _ -> }
            )
            .show()
    }

    /**
     * Has the same flow as the weight picker, with a plain title and no unit.
     */
    private fun showAgeValuePicker(age: Int) {
        val picker = UiKitValuePicker(requireContext())
            .also {
                it.setMinValue(AGE_PICKER_MIN_VALUE)
                it.setMaxValue(AGE_PICKER_MAX_VALUE)
                it.setValue(age)
            }
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitle(R.string.questionary_age_title)
            .setView(picker)
            .setPositiveButton(
                R.string.general_button_choose,
                { _, _ -> viewModel.onAgePicked(picker.getValue()) }
            ).setNegativeButton(
                R.string.general_button_cancel,
                { _, _ -> }
            )
            .show()
    }

    /**
     * Has the same flow as the weight picker, with the height range and unit.
     */
    private fun showHeightValuePicker(height: Int) {
        val picker = UiKitValuePicker(requireContext())
            .also {
                it.setMinValue(HEIGHT_PICKER_MIN_VALUE)
                it.setMaxValue(HEIGHT_PICKER_MAX_VALUE)
                it.setValue(height)
            }
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(
                getString(R.string.questionary_height_title),
                getString(R.string.questionary_height_units)
            )
            .setView(picker)
            .setPositiveButton(
                R.string.general_button_choose,
                { _, _ -> viewModel.onHeightPicked(picker.getValue()) }
            )
            .setNegativeButton(
                R.string.general_button_cancel,
                { _, _ -> }
            ).show()
    }

    /**
     * initCalendar may be null and is passed to the builder as given. The chosen time goes back
     * together with dailyRoutine, so the view model can tell which routine row to update.
     */
    private fun showTimePicker(dailyRoutine: DailyRoutine, initCalendar: Calendar?) {
        TimePickerDialogBuilder(
            context = requireContext(),
            initCalendar = initCalendar
        )
            .setOnTimeChosenListener { calendar: Calendar ->
                viewModel.onTimePicked(dailyRoutine, calendar)
            }
            .show()
    }
}
