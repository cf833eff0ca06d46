/*
 * Shows the short-description step. It sends each text change and next click to its view model and
 * passes the results to a Listener. onAttach injects the view model factory and then resolves the
 * Listener, which must happen before onViewCreated uses either. onViewCreated reports the screen
 * as shown, wires the text field, button and toolbar, opens the keyboard and observes LiveData for
 * visibility, labels, a one-time prefill and the entered event. onDestroyView closes the keyboard
 * again. createFragment passes the optional initial text as an argument.
 */
package com.garrorel.club.create_program_impl.ui.info_short_description.view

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
import com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel.InfoShortDescriptionViewModel
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

class InfoShortDescriptionFragment :
    BaseFragment<InfoShortDescriptionViewModel>(InfoShortDescriptionViewModel::class, R.layout.create_program_fragment_info_short_description) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * Ensures the prefill from shortDescriptionLiveData is written into the EditText at most once
     * per fragment instance.
     */
    private var isShortDescriptionSet = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the view model is first used, because abstractViewModelFactory is
        // lateinit and filled only here.
        getInjector(this).inject(this)
        // Resolution order is targetFragment first, then each ancestor fragment going upward,
        // returning the first that implements Listener. At the root it falls back to the activity.
        // If none matches, error throws IllegalStateException. The loop moves to the parent before
        // its check, so this fragment itself is never tested.
        listener = targetFragment as? Listener
            ?: run {
                var fragment: Fragment = this
                while (true) {
                    if (fragment.parentFragment == null)
                        return@run activity as? Listener

                    fragment = fragment.requireParentFragment()
                    if (fragment is Listener)
                        return@run fragment
                }
                // The while(true) only exits through return@run, and this null gives the run block
                // a nullable result type.
                @Suppress("UNREACHABLE_CODE")
                null
            } ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a view recreated from the back stack reports shown
        // again.
        listener.onInfoShortDescriptionShown()

        val shortDescriptionEditText: EditText = requireView().findViewById(R.id.shortDescriptionEditText)

        shortDescriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit is forwarded, and the view model decides whether next is enabled.
                viewModel.onShortDescriptionChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The keyboard is opened here and closed in onDestroyView, so the two stay paired over the
        // view's lifetime.
        requireActivity().showKeyboard(shortDescriptionEditText)

        val nextButton: MaterialButton = requireView().findViewById(R.id.nextButton)
        nextButton.setOnClickListener { viewModel.onNextButtonClick() }

        val toolbar: UiKitToolbar = requireView().findViewById(R.id.toolbar)
        toolbar.setOnActionTextClickListener {
            listener.onInfoShortDescriptionClosed()
        }

        viewModel.nextButtonIsEnabledLiveData.observe(viewLifecycleOwner) { isEnabled ->
            val nextButton: MaterialButton = requireView().findViewById(R.id.nextButton)
            nextButton.isEnabled = isEnabled
        }

        viewModel.callOnInfoShortDescriptionEnteredLiveData.observe(viewLifecycleOwner) { shortDescription ->
            listener.onInfoShortDescriptionEntered(shortDescription)
        }

        viewModel.titleIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            val titleTextView: TextView = requireView().findViewById(R.id.titleTextView)
            titleTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            val toolbar: UiKitToolbar = requireView().findViewById(R.id.toolbar)
            toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner) { textRes ->
            val nextButton: MaterialButton = requireView().findViewById(R.id.nextButton)
            nextButton.setText(textRes)
        }

        viewModel.shortDescriptionLiveData.observe(viewLifecycleOwner) { shortDescription ->
            val shortDescriptionEditText: EditText = requireView().findViewById(R.id.shortDescriptionEditText)
            // Skipped after a state restore, where the EditText restores its own text, and after
            // the first delivery, so later emissions never overwrite what the user typed. setText
            // also fires the TextWatcher above, so the view model receives the prefilled text.
            if (savedInstanceState == null && !isShortDescriptionSet) {
                isShortDescriptionSet = true
                shortDescriptionEditText.setText(shortDescription)
            }
        }

        viewModel.toolbarActionTextResLiveData.observe(viewLifecycleOwner) { textRes ->
            val toolbar: UiKitToolbar = requireView().findViewById(R.id.toolbar)
            toolbar.setActionText(getString(textRes))
        }
    }

    override fun onDestroyView() {
        // Hidden before super.onDestroyView, while the activity's window and focus still exist.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Only onInfoShortDescriptionEntered is required, and implementers may skip the shown and
     * closed callbacks, which default to no-ops.
     */
    interface Listener {
        fun onInfoShortDescriptionShown() {}
        fun onInfoShortDescriptionEntered(shortDescription: String)
        fun onInfoShortDescriptionClosed() {}
    }

    companion object {
        /**
         * With the default null, the bundle still holds the "short_description_arg" key with a
         * null value.
         */
        fun createFragment(shortDescription: String? = null): InfoShortDescriptionFragment =
            InfoShortDescriptionFragment().apply {
                arguments = bundleOf("short_description_arg" to shortDescription)
            }
    }

}
