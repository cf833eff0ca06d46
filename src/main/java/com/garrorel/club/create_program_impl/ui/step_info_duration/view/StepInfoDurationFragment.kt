/*
 * Fragment for choosing a program duration in days, which wires the duration row, next button and
 * toolbar to StepInfoDurationViewModel and copies its LiveData onto the views. On attach it runs
 * injection and then finds a Listener in the target fragment, then up the chain of parent
 * fragments, then in the host activity, and throws if none implements it. Tapping the row asks the
 * view model to open a value picker limited to 1–90; the value the user chooses goes back to the
 * view model, and the view model's entered event is passed on to the listener.
 */
package com.garrorel.club.create_program_impl.ui.step_info_duration.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.garrorel.club.core.uikit.view.pickers.UiKitValuePicker
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePickerDialogBuilder
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel.StepInfoDurationViewModel

import javax.inject.Inject

import kotlinx.android.synthetic.main.create_program_fragment_step_info_duration.*

class StepInfoDurationFragment : BaseFragment<StepInfoDurationViewModel>(
    StepInfoDurationViewModel::class, R.layout.create_program_fragment_step_info_duration
) {

    companion object {
        /**
         * The "duration_arg" key is always written, holding null when no duration is given.
         */
        fun createFragment(duration: Int? = null): StepInfoDurationFragment {
            return StepInfoDurationFragment()
                .apply {
                    arguments = bundleOf("duration_arg" to duration)
                }
        }

        /**
         * Bounds applied to the picker in showDurationValuePicker.
         */
        private const val DURATION_PICKER_MIN_VALUE = 1
        private const val DURATION_PICKER_MAX_VALUE = 90
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory
    // Assigned in onAttach; the view callbacks set up in onViewCreated use it.
    private lateinit var listener: Listener

    // Only onStepInfoDurationEntered must be implemented; the shown and closed callbacks have
    // empty defaults.
    interface Listener {
        fun onStepInfoDurationEntered(duration: Int)
        fun onStepInfoDurationShown() {}
        fun onStepInfoDurationClosed() {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit abstractViewModelFactory, which would throw if it were read before
        // this call.
        getInjector(this).inject(this)

        // Listener is looked up in the target fragment, then the parent fragments, then the activity
        val listener = (targetFragment as? Listener)
            ?: run {
                // Walks upward one parent at a time; the first parent that implements Listener is
                // used, and reaching the topmost fragment falls back to the activity.
                var parentFragment: Fragment = this

                while (true) {
                    if (parentFragment.parentFragment == null) {
                        return@run activity as? Listener
                    }

                    parentFragment = parentFragment.requireParentFragment()

                    if (parentFragment is Listener) {
                        return@run parentFragment
                    }
                }
                return@run null
            }
            ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")

        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so it fires again when the view is rebuilt.
        listener.onStepInfoDurationShown()

        nextButton.setOnClickListener {
            viewModel.onNextButtonClick()
        }

        // The toolbar action only notifies the listener; it never calls the view model.
        toolbar.setOnActionTextClickListener {
            listener.onStepInfoDurationClosed()
        }

        durationTableRowCluster.setOnClickListener {
            viewModel.onDurationClick()
        }

        viewModel.nextButtonIsEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            nextButton.isEnabled = enabled
        }

        viewModel.callOnInfoDurationEnteredLiveData.observe(viewLifecycleOwner) { duration ->
            listener.onStepInfoDurationEntered(duration)
        }

        viewModel.titleIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            titleTextView.isVisible = isVisible
        }

        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            toolbar.isVisible = isVisible
        }

        // The method reference resolves to setText(Int), so the value is used as a string resource
        // id.
        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner, nextButton::setText)
        viewModel.toolbarActionTextResLiveData.observe(viewLifecycleOwner) { actionTextRes ->
            toolbar.setActionText(getString(actionTextRes))
        }

        // The emitted value is the duration to preselect in the picker.
        viewModel.showDurationValuePickerLiveData.observe(viewLifecycleOwner) { durationToSet ->
            showDurationValuePicker(durationToSet)
        }

        viewModel.durationLiveData.observe(viewLifecycleOwner) { duration ->
            setDuration(duration)
        }
    }

    // A null duration shows the not-chosen label without accent; otherwise, for 5, the label is "5
    // " followed by the general_count_days plural form for 5, shown in accent.
    private fun setDuration(duration: Int?) {
        if (duration == null) {
            durationTableRow.endLabel =
                getString(R.string.programs_creation_stage_main_duration_not_chosen)
            durationTableRow.endLabelIsAccent = false
        } else {
            val displayDuration =
                resources.getQuantityString(R.plurals.general_count_days, duration, duration)
            durationTableRow.endLabel = "$duration $displayDuration"
            durationTableRow.endLabelIsAccent = true
        }
    }

    private fun showDurationValuePicker(value: Int) {
        val valuePicker = UiKitValuePicker(requireContext()).apply {
            minValue = DURATION_PICKER_MIN_VALUE
            maxValue = DURATION_PICKER_MAX_VALUE

            setValue(value)
        }

        // Only the positive button reports back; cancel closes the dialog without calling the view
        // model, so the duration does not change.
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(
                getString(R.string.programs_creation_stage_main_duration_title),
                getString(R.string.programs_creation_stage_days_title)
            )
            .setView(valuePicker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                viewModel.onDurationPicked(valuePicker.value)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    override fun onDestroyView() {
        // Closes any soft keyboard left open on this step when its view goes away.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }
}
