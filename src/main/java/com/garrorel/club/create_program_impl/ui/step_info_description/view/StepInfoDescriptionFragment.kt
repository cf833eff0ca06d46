/*
 * Shows an editor for a step description and reports the result to a Listener. On attach it
 * injects dependencies and resolves the listener from the target fragment, then any ancestor
 * fragment, then the activity, failing if none implements it. The view pushes text edits and Next
 * clicks into the ViewModel. LiveData from the ViewModel then sets the button's enabled state and
 * text, the title and toolbar visibility, the toolbar action text and the initial description. It
 * also sends the entered-description event on to the listener. The keyboard is shown when the view
 * is created and hidden when it is destroyed.
 */
package com.garrorel.club.create_program_impl.ui.step_info_description.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel.StepInfoDescriptionViewModel
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.create_program_fragment_step_info_description.view.*

import javax.inject.Inject

class StepInfoDescriptionFragment : BaseFragment<StepInfoDescriptionViewModel>(
    StepInfoDescriptionViewModel::class,
    R.layout.create_program_fragment_step_info_description,
) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    private var isDescriptionApplied = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onViewCreated reads viewModel through the lateinit
        // factory.
        getInjector(this).inject(this)

        listener = (targetFragment as? Listener)
            // Walk up the parent fragments; fall back to the activity when the top is reached
            ?: run {
                var fragment: Fragment = this
                // Checks each ancestor from the nearest upward and returns the first that
                // implements Listener; e.g. with Activity > A(Listener) > B > this, B is checked
                // first, then A is returned.
                while (fragment.parentFragment != null) {
                    fragment = fragment.requireParentFragment()
                    if (fragment is Listener) return@run fragment
                }
                // Reached only when no ancestor matched; an activity that is not a Listener yields
                // null and falls through to error.
                activity as? Listener
            }
            ?: error(
                "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                        Listener::class.java.simpleName
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every view creation, including after the view is rebuilt from the back stack.
        listener.onStepInfoDescriptionShown()
        with(requireView()) {

            descriptionEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every edit is forwarded, so the ViewModel always holds the current text.
                    viewModel.onDescriptionChanged(s.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            requireActivity().showKeyboard(descriptionEditText)

            nextButton.setOnClickListener {
                viewModel.onNextButtonClick()
            }

            toolbar.setOnActionTextClickListener {
                listener.onStepInfoDescriptionClosed()
            }
        }

        with(viewModel) {
            // All observers use viewLifecycleOwner, so they are detached in onDestroyView and not
            // duplicated when the view is recreated.
            nextButtonIsEnabledLiveData.observe(viewLifecycleOwner, Observer { isEnabled ->
                requireView().nextButton.isEnabled = isEnabled
            })

            callOnInfoDescriptionEnteredLiveData.observe(viewLifecycleOwner, Observer { descr ->
                listener.onStepInfoDescriptionEntered(descr)
            })

            titleIsVisibleLiveData.observe(viewLifecycleOwner, Observer { titleIsVisible ->
                requireView().titleTextView.isVisible = titleIsVisible
            })

            toolbarIsVisibleLiveData.observe(viewLifecycleOwner, Observer { toolbarIsVisible ->
                requireView().toolbar.isVisible = toolbarIsVisible
            })

            nextButtonTextResLiveData.observe(viewLifecycleOwner, Observer { textRes ->
                requireView().nextButton.setText(textRes)
            })

            descriptionLiveData.observe(viewLifecycleOwner, Observer { descr ->
                if (savedInstanceState == null && !isDescriptionApplied) {
                    isDescriptionApplied = true
                    requireView().descriptionEditText.setText(descr)
                }
            })

            toolbarActionTextResLiveData.observe(viewLifecycleOwner, Observer { actionTextRes ->
                requireView().toolbar.setActionText(getString(actionTextRes))
            })
        }
    }

    override fun onDestroyView() {
        // Hidden before super.onDestroyView while the view still exists, so the keyboard does not
        // stay open after leaving.
        requireActivity().hideKeyboard()

        super.onDestroyView()
    }

    interface Listener {

        /**
         * Default no-op bodies mean implementers only have to handle onStepInfoDescriptionEntered.
         */
        fun onStepInfoDescriptionShown() = Unit

        fun onStepInfoDescriptionClosed() = Unit

        fun onStepInfoDescriptionEntered(description: String)
    }

    companion object {

        private const val DESCRIPTION_ARGS = "description_arg"

        fun createFragment(description: String? = null) = StepInfoDescriptionFragment()
            .apply {

                // A null description is still stored under DESCRIPTION_ARGS as a null entry.
                arguments = bundleOf(DESCRIPTION_ARGS to description)
            }
    }
}
