/*
 * Shows one name field for a program and reports the result to a Listener found on attach. Edits
 * go from the EditText through the TextWatcher into InfoNameViewModel. Its LiveData drive the next
 * button, the title, the toolbar and the starting text. A press of next returns through
 * callOnInfoNameEnteredLiveData and is passed to the listener. Injection and the listener lookup
 * must finish in onAttach before onViewCreated uses them.
 */
package com.garrorel.club.create_program_impl.ui.info_name.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import com.garrorel.club.create_program_impl.ui.info_name.viewmodel.InfoNameViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class InfoNameFragment :
    BaseFragment<InfoNameViewModel>(InfoNameViewModel::class, R.layout.create_program_fragment_info_name) {

    companion object {
        /**
         * A null name still puts the key into the bundle, mapped to null, and the view model
         * treats that as creating a new name. Any non-null string opens the screen in edit mode,
         * even an empty one.
         */
        fun createFragment(name: String? = null): InfoNameFragment {
            return InfoNameFragment().apply {
                arguments = bundleOf(InfoNameViewModel.NAME_ARG to name)
            }
        }
    }

    /**
     * The shown and closed callbacks default to no-ops, so a host only has to implement
     * onInfoNameEntered.
     */
    interface Listener {
        fun onInfoNameShown() = Unit
        fun onInfoNameClosed() = Unit
        fun onInfoNameEntered(name: String)
    }

    private lateinit var listener: Listener

    /**
     * This flag lives on the fragment instance, not on the view. If the same fragment rebuilds its
     * view, the starting name is not written into the field a second time.
     */
    private var isNameSet = false

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the listener lookup and before anything can need
        // abstractViewModelFactory.
        getInjector(this).inject(this)

        // Listener is looked up in the target fragment, then up the parent chain, then in the activity
        listener = (targetFragment as? Listener) ?: run {
            var current: Fragment = this
            // The nearest ancestor that implements Listener wins. The loop stops at the top-level
            // fragment, whose parentFragment is null.
            while (current.parentFragment != null) {
                val parent = current.requireParentFragment()
                if (parent is Listener) {
                    return@run parent
                }
                current = parent
            }
            // If the activity does not match either, error throws IllegalStateException. A host
            // with no Listener therefore fails as soon as the fragment attaches.
            activity as? Listener
        } ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so the host hears it again each time the view is
        // rebuilt.
        listener.onInfoNameShown()

        val nameEditText = requireView().findViewById<EditText>(R.id.nameEditText)
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed to the view model, which works out again whether next is
                // enabled.
                viewModel.onNameChanged(s.toString())
            }
        })

        requireActivity().showKeyboard(nameEditText)

        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener { viewModel.onNextButtonClick() }
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener {
            listener.onInfoNameClosed()
        }

        with(viewModel) {
            nextButtonIsEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
                requireView().findViewById<MaterialButton>(R.id.nextButton).isEnabled = enabled
            }
            callOnInfoNameEnteredLiveData.observe(viewLifecycleOwner) { name ->
                listener.onInfoNameEntered(name)
            }
            titleIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
                requireView().findViewById<TextView>(R.id.titleTextView).isVisible = isVisible
            }
            toolbarIsVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
                requireView().findViewById<UiKitToolbar>(R.id.toolbar).isVisible = isVisible
            }
            nextButtonTextResLiveData.observe(viewLifecycleOwner) { textRes ->
                requireView().findViewById<MaterialButton>(R.id.nextButton).setText(textRes)
            }
            // A name only arrives in edit mode. It is copied into the field once, and only on a
            // fresh start, because after recreation the EditText restores its own text. setText
            // fires the TextWatcher. For a passed name "Run", onNameChanged("Run") runs and the
            // next button becomes enabled.
            nameLiveData.observe(viewLifecycleOwner) { name ->
                if (savedInstanceState == null && !isNameSet) {
                    isNameSet = true
                    requireView().findViewById<EditText>(R.id.nameEditText).setText(name)
                }
            }
            toolbarActionTextResLiveData.observe(viewLifecycleOwner) { textRes ->
                requireView().findViewById<UiKitToolbar>(R.id.toolbar).setActionText(getString(textRes))
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard opened in onViewCreated is hidden before the view is torn down.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }
}
