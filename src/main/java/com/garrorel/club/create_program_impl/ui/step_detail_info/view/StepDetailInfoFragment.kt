/*
 * Shows a form for a step's name, description and duration in days, forwarding edits and clicks to
 * StepDetailInfoViewModel and rendering its LiveData back into the views. A Listener is resolved
 * in onAttach, which the lifecycle runs before onViewCreated uses it. onViewCreated wires text
 * watchers and click handlers first, then the observers. Duration is chosen in a dialog picker and
 * returned through onDurationPicked. When the view model emits step params, the fragment hands
 * them to the listener.
 */
package com.garrorel.club.create_program_impl.ui.step_detail_info.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePicker
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePickerDialogBuilder
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel.StepDetailInfoViewModel
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel
import kotlinx.android.synthetic.main.create_program_fragment_step_detail_info.view.*
import javax.inject.Inject

class StepDetailInfoFragment : BaseFragment<StepDetailInfoViewModel>(
    StepDetailInfoViewModel::class,
    R.layout.create_program_fragment_step_detail_info
) {

    companion object {

        /**
         * Range, in days, offered by the duration picker.
         */
        private const val DURATION_PICKER_MIN_VALUE = 1
        private const val DURATION_PICKER_MAX_VALUE = 90

        /**
         * Packs the optional starting values into arguments under fixed keys; an omitted value is
         * stored as a null entry rather than left out.
         */
        fun createFragment(
            name: String? = null,
            description: String? = null,
            duration: Int? = null,
        ) = StepDetailInfoFragment().apply {
            arguments = bundleOf(
                "name_arg" to name,
                "description_arg" to description,
                "duration_arg" to duration
            )
        }
    }

    /**
     * Assigned in onAttach; being lateinit, any use before attach throws.
     */
    private lateinit var listener: Listener

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills the injected factory field, which must happen before viewModel is first touched in
        // onViewCreated.
        getInjector(this).inject(this)

        // Target fragment first, then the nearest parent fragment implementing Listener, then the activity
        listener = (targetFragment as? Listener)
            ?: run {
                // Walks up through each ancestor, skipping this fragment itself, and returns the
                // first one implementing Listener. If none does, the activity is tried, and if
                // that also fails, error throws IllegalStateException during attach.
                var fragment: Fragment = this
                while (fragment.parentFragment != null) {
                    fragment = fragment.requireParentFragment()
                    if (fragment is Listener) {
                        return@run fragment
                    }
                }
                activity as? Listener
            }
                    ?: error(
                "Nor targetFragment, neither parentFragment (or activity) implements listener ${
                    Listener::class.java.simpleName
                }"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is told the form is shown before any views are wired.
        listener.onStepDetailInfoShown()

        requireView().nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit with the whole current text, not just the change.
                viewModel.onNameChanged(s.toString())
            }
        })

        // Opens the keyboard on the name field; onDestroyView hides it again.
        requireActivity().showKeyboard(requireView().nameEditText)

        requireView().descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.onDescriptionChanged(s.toString())
            }
        })

        requireView().durationTableRowCluster.setOnClickListener {
            viewModel.onDurationClick()
        }

        requireView().nextButton.setOnClickListener {
            viewModel.onNextButtonClick()
        }

        requireView().toolbar.setOnActionTextClickListener {
            listener.onStepDetailInfoClosed()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added afresh if the view is recreated.
        viewModel.nextButtonIsEnabledLiveData.observe(viewLifecycleOwner) { isEnabled: Boolean ->
            requireView().nextButton.isEnabled = isEnabled
        }

        viewModel.titleIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible: Boolean ->
            requireView().titleTextView.isVisible = isVisible
        }

        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible: Boolean ->
            requireView().toolbar.isVisible = isVisible
        }

        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner) { textRes: Int ->
            requireView().nextButton.setText(textRes)
        }

        // setText also fires the name TextWatcher, so the view model gets back the value it just
        // emitted.
        viewModel.nameLiveData.observe(viewLifecycleOwner) { name: String? ->
            requireView().nameEditText.setText(name)
        }

        viewModel.descriptionLiveData.observe(viewLifecycleOwner) { description: String? ->
            requireView().descriptionEditText.setText(description)
        }

        // Each emission opens a new dialog, with selectedValue as the starting position.
        viewModel.showDurationValuePickerLiveData.observe(viewLifecycleOwner) { selectedValue: Int ->
            showDurationValuePicker(selectedValue)
        }

        viewModel.durationLiveData.observe(viewLifecycleOwner) { days: Int? ->
            setDuration(days)
        }

        viewModel.toolbarActionTextResLiveData.observe(viewLifecycleOwner) { actionText: Int ->
            requireView().toolbar.setActionText(getString(actionText))
        }

        // Completion is reported upward only when the view model emits params, not directly from
        // the next button.
        viewModel.callOnDetailInfoEnteredLiveData.observe(viewLifecycleOwner) { stepParams: StepInfoViewModel.StepParams ->
            listener.onStepDetailInfoEntered(stepParams)
        }
    }

    /**
     * Formats the duration label; for 5 it gives "5 " followed by the plural string chosen for
     * quantity 5, with 5 also passed as its format argument. Null shows the not-chosen text
     * without accent.
     */
    private fun setDuration(duration: Int?) {
        val row = requireView().durationTableRow
        if (duration != null) {
            row.endLabel = "$duration ${
                resources.getQuantityString(
                    R.plurals.general_count_days,
                    duration,
                    duration
                )
            }"
            row.endLabelIsAccent = true
        } else {
            row.endLabel = getString(R.string.programs_creation_stage_main_duration_not_chosen)
            row.endLabelIsAccent = false
        }
    }

    private fun showDurationValuePicker(selectedValue: Int) {
        val picker = UiKitValuePicker(requireContext()).apply {
            minValue = DURATION_PICKER_MIN_VALUE
            maxValue = DURATION_PICKER_MAX_VALUE
            // minValue and maxValue are set before value, so the range is already in place when
            // the starting value is applied.
            value = selectedValue
        }

        // The positive button reads picker.value at click time, so the view model gets whatever
        // value the user scrolled to; the negative handler is empty.
        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(getString(R.string.programs_creation_stage_main_duration_title), getString(R.string.programs_creation_stage_days_title))
            .setView(picker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                viewModel.onDurationPicked(picker.value)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    override fun onDestroyView() {
        // Hides the keyboard while the view still exists, before the base class tears it down.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Only onStepDetailInfoEntered has to be implemented; the other two default to doing nothing.
     */
    interface Listener {
        fun onStepDetailInfoShown() = Unit
        fun onStepDetailInfoEntered(stepParams: StepInfoViewModel.StepParams)
        fun onStepDetailInfoClosed() = Unit
    }
}
