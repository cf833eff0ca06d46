/*
 * Shows a single text field where the user types a program description and reports the result to a
 * host through Listener. The fragment only forwards typing and clicks to InfoDescriptionViewModel
 * and copies its LiveData onto the views. The ViewModel decides the button state, the texts and
 * what is visible. A host must implement Listener, since attaching fails otherwise. createFragment
 * passes an optional description that switches the ViewModel into its edit layout.
 */
package com.garrorel.club.create_program_impl.ui.info_description.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.info_description.viewmodel.InfoDescriptionViewModel
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.create_program_fragment_info_description.view.*
import javax.inject.Inject

class InfoDescriptionFragment : BaseFragment<InfoDescriptionViewModel>(
    InfoDescriptionViewModel::class,
    R.layout.create_program_fragment_info_description
) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * Lives on the fragment instance, not the view, so the prefilled description is written into
     * the field at most once, even when a recreated view observes descriptionLiveData again.
     */
    private var isDescriptionSet = false

    /**
     * Only onInfoDescriptionEntered has to be implemented; the shown and closed callbacks do
     * nothing by default.
     */
    interface Listener {
        fun onInfoDescriptionEntered(description: String)

        fun onInfoDescriptionShown() {

        }

        fun onInfoDescriptionClosed() {
        }
    }

    companion object {
        /**
         * A null description still adds the key to the arguments, but with a null value, so the
         * ViewModel stays in create mode.
         */
        fun createFragment(description: String? = null) =
            InfoDescriptionFragment().apply {
                arguments = bundleOf(
                    InfoDescriptionViewModel.DESCRIPTION_ARG to description
                )
            }
    }

    /**
     * The search for a listener starts with this fragment itself and climbs through
     * requireParentFragment until parentFragment is null. If no fragment or the activity is a
     * Listener, error throws IllegalStateException and the attach fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to run before viewModel is first used in onViewCreated, because
        // abstractViewModelFactory is lateinit.
        getInjector(this).inject(this)
        // Listener comes from the target fragment, then the parent chain, then the activity
        listener = targetFragment as? Listener
            ?: generateSequence<Fragment>(this) { fragment ->
                if (fragment.parentFragment != null) fragment.requireParentFragment() else null
            }.find { it is Listener } as? Listener
                ?: activity as? Listener
                ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listener.onInfoDescriptionShown()

        // Every edit reaches onDescriptionChanged, including the setText of the prefilled
        // description. This keeps the ViewModel's copy of the text and the next button state in
        // step with the field.
        requireView().descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onDescriptionChanged(s.toString())
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        // The keyboard opens as soon as the view exists and is closed again in onDestroyView.
        requireActivity().showKeyboard(requireView().descriptionEditText)

        requireView().nextButton.setOnClickListener {
            viewModel.onNextButtonClick()
        }
        requireView().toolbar.setOnActionTextClickListener {
            listener.onInfoDescriptionClosed()
        }

        viewModel.nextButtonIsEnabledLiveData.observe(viewLifecycleOwner) {
            requireView().nextButton.isEnabled = it
        }
        // Fires after a next click with the text last recorded by the ViewModel, which matches
        // what the field showed.
        viewModel.callOnInfoDescriptionEnteredLiveData.observe(viewLifecycleOwner) {
            listener.onInfoDescriptionEntered(it)
        }
        viewModel.titleIsVisibleLiveData.observe(viewLifecycleOwner) {
            requireView().titleTextView.isVisible = it
        }

        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) {
            requireView().toolbar.isVisible = it
        }

        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner) {
            requireView().nextButton.setText(it)
        }

        viewModel.descriptionLiveData.observe(viewLifecycleOwner) {
            // When savedInstanceState exists, the EditText restores its own text. Writing the
            // argument again would replace what the user typed before a configuration change.
            if (savedInstanceState == null && !isDescriptionSet) {
                isDescriptionSet = true
                requireView().descriptionEditText.setText(it)
            }
        }

        viewModel.toolbarActionTextResLiveData.observe(viewLifecycleOwner) {
            requireView().toolbar.setActionText(getString(it))
        }

    }

    override fun onDestroyView() {
        // Pairs with showKeyboard in onViewCreated so the keyboard does not stay open once this
        // view is gone.
        requireActivity().hideKeyboard()

        super.onDestroyView()
    }
}
