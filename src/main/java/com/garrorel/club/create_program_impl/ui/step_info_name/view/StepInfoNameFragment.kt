/*
 * Renders the name-entry step and binds its EditText, next button and toolbar to
 * StepInfoNameViewModel. Results go to a Listener that onAttach resolves, so it must run before
 * onViewCreated uses the listener. Text edits flow to the view model, which drives button state,
 * labels and visibility through LiveData. The name is prefilled into the field only once per
 * fragment instance and only on a fresh start. The keyboard is shown when the view is created and
 * hidden when it is destroyed.
 */
package com.garrorel.club.create_program_impl.ui.step_info_name.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel.StepInfoNameViewModel
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

class StepInfoNameFragment : BaseFragment<StepInfoNameViewModel>(StepInfoNameViewModel::class, R.layout.create_program_fragment_step_info_name) {

    companion object {
        /**
         * Puts the optional name into the arguments under "name_arg"; a null name is stored too,
         * so the key is always present in the bundle.
         */
        fun createFragment(name: String? = null): StepInfoNameFragment {
            return StepInfoNameFragment().apply {
                arguments = bundleOf("name_arg" to name)
            }
        }
    }

    /**
     * Filled by the inject call in onAttach, so it is usable only after attach.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * Lives on the fragment rather than the view, so it survives onDestroyView; returning from the
     * back stack does not prefill again, and text the user typed is kept.
     */
    private var isNameSet = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)
        // Listener is looked up on the target fragment, then up the parent chain, then on the activity
        listener = when {
            targetFragment is Listener -> targetFragment as Listener
            else -> parentFragment?.let {
                var fragment: Fragment = it
                // Climbs until a fragment implements Listener or the topmost parent is reached; if
                // that top fragment is not a Listener, `as?` yields null and the search falls
                // through to the activity.
                while (fragment.parentFragment != null && fragment !is Listener) {
                    fragment = fragment.requireParentFragment()
                }
                fragment as? Listener
            } ?: if (activity is Listener) activity as Listener else null
        } ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every view creation, including when the fragment comes back from the back
        // stack.
        listener.onStepInfoNameShown()

        val nameTextField = requireView().findViewById<EditText>(R.id.nameEditText)

        nameTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires for user typing and also for the programmatic setText in the nameLiveData
                // observer, so the prefilled name reaches the view model as well.
                viewModel.onNameChanged(s.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        requireActivity().showKeyboard(nameTextField)

        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener {
            viewModel.onNextButtonClick()
        }

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener {
            listener.onStepInfoNameClosed()
        }

        viewModel.nextButtonIsEnabledLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialButton>(R.id.nextButton).isEnabled = it
        }

        viewModel.callOnInfoNameEnteredLiveData.observe(viewLifecycleOwner) {
            listener.onStepInfoNameEntered(it)
        }

        viewModel.titleIsVisibleLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.titleTextView).visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<UiKitToolbar>(R.id.toolbar).visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialButton>(R.id.nextButton).setText(it)
        }
        viewModel.nameLiveData.observe(viewLifecycleOwner) {
            // After a state restore, the EditText brings back its own text, so the prefill is
            // skipped to avoid overwriting it.
            if (savedInstanceState == null && !isNameSet) {
                isNameSet = true
                requireView().findViewById<EditText>(R.id.nameEditText).setText(it)
            }
        }
        viewModel.toolbarActionTextResLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<UiKitToolbar>(R.id.toolbar).setActionText(getString(it))
        }
    }

    override fun onDestroyView() {
        // Closes the keyboard opened in onViewCreated before the view is torn down.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Only onStepInfoNameEntered must be implemented; the shown and closed callbacks default to
     * doing nothing.
     */
    interface Listener {
        fun onStepInfoNameShown() { }
        fun onStepInfoNameClosed() { }
        fun onStepInfoNameEntered(name: String)
    }
}
