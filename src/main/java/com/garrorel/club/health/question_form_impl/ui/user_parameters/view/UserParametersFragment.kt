/*
 * Collects the user's sex, weight, age and height for a question form, with the view model
 * deciding what is shown. Table-row clicks go to the view model. It answers through LiveData
 * streams that fill row labels, reveal rows, swap the skip button for the next button and open
 * value-picker dialogs, and a confirmed pick goes back through the matching on...Picked call.
 * Results leave the screen only through the Listener resolved in onAttach: either all nulls from
 * the skip button, or the params emitted by callOnUserParametersEntered. onAttach must run before
 * onViewCreated, because the click handlers and observers read the listener.
 */
package com.garrorel.club.health.question_form_impl.ui.user_parameters.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePicker
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePickerDialogBuilder
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.Sex
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.health.question_form_impl.R
import com.garrorel.club.health.question_form_impl.di.getInjector
import com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel.UserParametersViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class UserParametersFragment :
    BaseFragment<UserParametersViewModel>(
        viewModelClass = UserParametersViewModel::class,
        layoutRes = R.layout.question_form_fragment_user_parameters
    ) {

    /**
     * Filled by getInjector().inject(this) in onAttach, not through the constructor.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned once in onAttach; reading it before then throws, since it is lateinit.
     */
    private lateinit var listener: Listener

    companion object {
        /**
         * Inclusive picker bounds: height runs from 100 to 200, weight from 30 to 150 and age from
         * 0 to 100.
         */
        private const val HEIGHT_PICKER_MIN_VALUE = 100
        private const val HEIGHT_PICKER_MAX_VALUE = 200
        private const val WEIGHT_PICKER_MIN_VALUE = 30
        private const val WEIGHT_PICKER_MAX_VALUE = 150
        private const val AGE_PICKER_MIN_VALUE = 0
        private const val AGE_PICKER_MAX_VALUE = 100

        /**
         * Matched as a substring of a throwable's message in onError, not parsed as a status code.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"

        fun createFragment(): UserParametersFragment = UserParametersFragment()
    }

    /**
     * Callbacks to the host; a null argument to onUserParametersEntered means that parameter was
     * not given, and the skip button sends all four as null.
     */
    interface Listener {
        fun onUserParametersShown()
        fun onAuthError()
        fun onUserParametersEntered(
            sex: String?,
            weight: Int?,
            age: Int?,
            height: Int?
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector().inject(this)

        // Lookup order is targetFragment first, then each ancestor fragment from nearest to root,
        // then the activity; the first one implementing Listener wins, and if none does, attaching
        // fails with IllegalStateException.
        listener = (targetFragment as? Listener)
            ?: run { // Search for appropriate listener in hierarchy
                var fragment: Fragment = this
                while (fragment.parentFragment != null) {
                    fragment = fragment.requireParentFragment()
                    // return@run leaves only the run block, making the found ancestor the block's
                    // value so the activity check is skipped.
                    if (fragment is Listener) return@run fragment
                }
                activity as? Listener
            }
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires each time the view is created, so the host hears it again whenever the view is
        // recreated on the same fragment.
        listener.onUserParametersShown()

        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            viewModel.onNextButtonClick()
        }

        requireView().findViewById<MaterialButton>(R.id.skipButton).setOnClickListener {
            // Skip bypasses the view model entirely and reports no values.
            listener.onUserParametersEntered(null, null, null, null)
        }

        requireView().findViewById<UiKitTableRow>(R.id.sexTableRow).setOnClickListener {
            viewModel.onSexClick()
        }

        requireView().findViewById<UiKitTableRow>(R.id.weightTableRow).setOnClickListener {
            viewModel.onWeightClick()
        }

        requireView().findViewById<UiKitTableRow>(R.id.ageTableRow).setOnClickListener {
            viewModel.onAgeClick()
        }

        requireView().findViewById<UiKitTableRow>(R.id.heightTableRow).setOnClickListener {
            viewModel.onHeightClick()
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment.
        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner) { textRes ->
            requireView().findViewById<MaterialButton>(R.id.nextButton).setText(textRes)
        }

        viewModel.sexLiveData.observe(viewLifecycleOwner) { sex ->
            setSex(sex)
        }

        viewModel.weightLiveData.observe(viewLifecycleOwner) { weight ->
            setWeight(weight)
        }

        viewModel.ageLiveData.observe(viewLifecycleOwner) { age ->
            setAge(age)
        }

        viewModel.heightLiveData.observe(viewLifecycleOwner) { height ->
            setHeight(height)
        }

        viewModel.showSexValuePickerLiveData.observe(viewLifecycleOwner) { sex ->
            showSexValuePicker(sex)
        }

        viewModel.showWeightValuePickerLiveData.observe(viewLifecycleOwner) { weight ->
            showWeightValuePicker(weight)
        }

        viewModel.showAgeValuePickerLiveData.observe(viewLifecycleOwner) { age ->
            showAgeValuePicker(age)
        }

        viewModel.showHeightValuePickerLiveData.observe(viewLifecycleOwner) { height ->
            showHeightValuePicker(height)
        }

        // These observers only ever reveal rows: a false flag leaves the row's visibility as it
        // was, because setUserParameterVisibility has no else branch.
        viewModel.showHeightLiveData.observe(viewLifecycleOwner) { flag ->
            requireView().findViewById<UiKitTableRow>(R.id.heightTableRow).setUserParameterVisibility(flag)
        }

        viewModel.showSexLiveData.observe(viewLifecycleOwner) { flag ->
            requireView().findViewById<UiKitTableRow>(R.id.sexTableRow).setUserParameterVisibility(flag)
        }

        viewModel.showAgeLiveData.observe(viewLifecycleOwner) { flag ->
            requireView().findViewById<UiKitTableRow>(R.id.ageTableRow).setUserParameterVisibility(flag)
        }

        viewModel.showWeightLiveData.observe(viewLifecycleOwner) { flag ->
            requireView().findViewById<UiKitTableRow>(R.id.weightTableRow).setUserParameterVisibility(flag)
        }

        // The emitted value is ignored; any emission shows next and removes skip from the layout
        // with GONE, and nothing here reverses that.
        viewModel.showNextButtonLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialButton>(R.id.nextButton).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.skipButton).visibility = View.GONE
        }

        // The only path by which entered values reach the host; gender is passed through unchanged
        // as the sex argument.
        viewModel.callOnUserParametersEntered.observe(viewLifecycleOwner) { params ->
            listener.onUserParametersEntered(
                sex = params.gender,
                weight = params.weight,
                age = params.age,
                height = params.height,
            )
        }
    }

    private fun View.setUserParameterVisibility(isVisible: Boolean) {
        if (isVisible) {
            visibility = View.VISIBLE
        }
    }

    /**
     * A null value leaves the row untouched, keeping its existing end drawable and label; a value
     * removes the drawable and shows text, with any Sex other than MALE shown as the woman string.
     */
    private fun setSex(sex: Sex?) {
        val view = requireView().findViewById<UiKitTableRow>(R.id.sexTableRow)

        if (sex != null) {
            view.setEndDrawable(null)
            view.endLabel = getString(
                if (sex == Sex.MALE) R.string.questionary_gender_man
                else R.string.questionary_gender_woman
            )
        }
    }

    private fun setWeight(weight: Int?) {
        val view = requireView().findViewById<UiKitTableRow>(R.id.weightTableRow)

        if (weight != null) {
            view.setEndDrawable(null)
            // For example, 72 gives "72", then a space, then the units string; the leading ""
            // makes the + chain start from a String.
            view.endLabel = "" + weight + " " + getString(R.string.questionary_weight_units)
        }
    }

    private fun setAge(age: Int?) {
        val view = requireView().findViewById<UiKitTableRow>(R.id.ageTableRow)

        if (age != null) {
            view.setEndDrawable(null)
            // Age has no unit text, so 30 is shown as just "30".
            view.endLabel = "" + age
        }
    }

    private fun setHeight(height: Int?) {
        val view = requireView().findViewById<UiKitTableRow>(R.id.heightTableRow)

        if (height != null) {
            view.setEndDrawable(null)
            view.endLabel = "" + height + " " + getString(R.string.questionary_height_units)
        }
    }

    private fun showSexValuePicker(selectedSex: Sex) {
        // The labels are built by mapping Sex.values() in order, so picker index i means
        // values()[i] both when preselecting here and when reading the pick back.
        val values = Sex.values()

        val stringValues = values.map { sex ->
            getString(
                if (sex == Sex.MALE) R.string.questionary_gender_man
                else R.string.questionary_gender_woman
            )
        }

        val selectedIndex = values.indexOf(selectedSex)

        val picker = UiKitValuePicker(requireContext()).apply {
            setStringValues(stringValues, selectedIndex)
        }

        UiKitValuePickerDialogBuilder(requireContext())
            .setTitle(R.string.questionary_gender_title)
            .setView(picker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                val newSex = Sex.values()[picker.value]
                // picker.value is read as an index into Sex.values(), not as a sex value.
                viewModel.onSexPicked(newSex)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    private fun showWeightValuePicker(selectedWeight: Int) {
        val picker = UiKitValuePicker(requireContext()).apply {
            // With these bounds the weight picker offers 121 choices, from 30 to 150.
            minValue = WEIGHT_PICKER_MIN_VALUE
            maxValue = WEIGHT_PICKER_MAX_VALUE
            value = selectedWeight
        }

        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(
                getString(R.string.questionary_weight_title),
                getString(R.string.questionary_weight_units)
            )
            .setView(picker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                val newWeight = picker.value
                // Only the choose button reports a value; cancel closes the dialog and leaves the
                // view model's value as it was.
                viewModel.onWeightPicked(newWeight)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    private fun showAgeValuePicker(selectedAge: Int) {
        val picker = UiKitValuePicker(requireContext()).apply {
            minValue = AGE_PICKER_MIN_VALUE
            maxValue = AGE_PICKER_MAX_VALUE
            value = selectedAge
        }

        UiKitValuePickerDialogBuilder(requireContext())
            .setTitle(R.string.questionary_age_title)
            .setView(picker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                val newAge = picker.value
                viewModel.onAgePicked(newAge)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    /**
     * The parameter named selectedAge carries the current height here, and the height bounds of
     * 100 to 200 apply to it.
     */
    private fun showHeightValuePicker(selectedAge: Int) {
        val picker = UiKitValuePicker(requireContext()).apply {
            minValue = HEIGHT_PICKER_MIN_VALUE
            maxValue = HEIGHT_PICKER_MAX_VALUE
            value = selectedAge
        }

        UiKitValuePickerDialogBuilder(requireContext())
            .setTitleWithUnit(
                getString(R.string.questionary_height_title),
                getString(R.string.questionary_height_units)
            )
            .setView(picker)
            .setPositiveButton(R.string.general_button_choose) { _, _ ->
                val newHeight = picker.value
                viewModel.onHeightPicked(newHeight)
            }
            .setNegativeButton(R.string.general_button_cancel) { _, _ -> }
            .show()
    }

    /**
     * A throwable whose message contains "401" goes to the host's onAuthError instead of the base
     * handling; a null message makes the comparison false and falls through to super.
     */
    override fun onError(t: Throwable) {
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            listener.onAuthError()
        } else {
            super.onError(t)
        }
    }
}
