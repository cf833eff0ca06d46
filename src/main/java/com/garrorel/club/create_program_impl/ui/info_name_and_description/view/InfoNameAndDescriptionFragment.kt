/*
 * Shows a form for a program's name, description and short description, and passes each edit to
 * the view model. The view model's LiveData streams then set the field texts, the next button's
 * enabled state and label, the title and toolbar visibility, and the toolbar action text. Results
 * and close events go to a Listener that is looked up when the fragment attaches, so onAttach must
 * run before onViewCreated uses it. The companion factory places an optional name and description
 * in the fragment arguments.
 */
package com.garrorel.club.create_program_impl.ui.info_name_and_description.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.scrollToBottom
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel.InfoNameAndDescriptionViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

/**
 * The base class receives the view model class and the layout; the viewModel used below comes from
 * it.
 */
class InfoNameAndDescriptionFragment : BaseFragment<InfoNameAndDescriptionViewModel>(
    viewModelClass = InfoNameAndDescriptionViewModel::class,
    layoutRes = R.layout.create_program_fragment_info_name_and_description
) {

    /**
     * Filled by the injector call in onAttach.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned only in onAttach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the listener lookup, so the factory field is already set when the
        // lookup fails.
        getInjector(this).inject(this@InfoNameAndDescriptionFragment)
        // Listener is taken from the target fragment, then from the nearest parent fragment, then from the activity
        val foundListener: Listener? = if (targetFragment is Listener) {
            targetFragment as Listener
        } else {
            var fragment: Fragment = this
            var parentListener: Listener? = null
            // Walks up the ancestors one level at a time and stops at the first one that
            // implements Listener. If none does, the safe cast on the activity gives null.
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) {
                    parentListener = fragment
                    break
                }
            }
            parentListener ?: activity as? Listener
        }
        // A host that does not implement Listener makes attach throw IllegalStateException,
        // instead of failing later on a callback.
        listener = checkNotNull(foundListener) { "Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, including when the view is rebuilt after returning from
        // the back stack.
        listener.onInfoNameAndDescriptionShown()
        val nameEditText = requireView().findViewById<EditText>(R.id.nameEditText)
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the full current text of the field, not only the changed part.
                viewModel.onNameChanged(s.toString())
            }
        })
        // Raises the keyboard for the name field each time the view is created. onDestroyView
        // hides it again.
        requireActivity().showKeyboard(nameEditText)
        val descriptionEditText = requireView().findViewById<EditText>(R.id.descriptionEditText)
        // Only gaining focus acts: the scroll container jumps to its bottom. Losing focus does
        // nothing.
        descriptionEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val scrollView = requireView().findViewById<ScrollView>(R.id.createProgramScrollview)
                    scrollView.scrollToBottom()
                }
            }
        descriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onDescriptionChanged(s.toString())
            }
        })
        requireView().findViewById<EditText>(R.id.shortDescriptionEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onShortDescriptionChanged(s.toString())
            }
        })
        // The click only informs the view model. Whether the button can be clicked is set by
        // nextButtonIsEnabledLiveData below.
        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener { viewModel.onNextButtonClick() }
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
            setOnActionTextClickListener {
                // Hosts that do not override this callback get the empty default body, so the tap
                // has no effect for them.
                listener.onInfoNameAndDescriptionClosed()
            }
        }
        with (viewModel) {
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and registered again when it is recreated.
            nextButtonIsEnabledLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(isEnabled: Boolean) {
                    with(requireView().findViewById<MaterialButton>(R.id.nextButton)) {
                        this.isEnabled = isEnabled
                    }
                }
            })
            callOnInfoNameAndDescriptionEnteredLiveData.observe(viewLifecycleOwner, object : Observer<InfoNameAndDescriptionViewModel.ProgramInfo> {
                override fun onChanged(programInfo: InfoNameAndDescriptionViewModel.ProgramInfo) {
                    // Hands the collected ProgramInfo to the host. This fragment keeps no copy of
                    // it.
                    listener.onInfoNameAndDescriptionEntered(programInfo)
                }
            })
            titleIsVisibleLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(isVisible: Boolean) {
                    with(requireView().findViewById<TextView>(R.id.titleTextView)) {
                        // GONE also removes the title from the layout, so the views below it move
                        // up.
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
            })
            toolbarIsVisibleLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(isVisible: Boolean) {
                    with(requireView().findViewById<UiKitToolbar>(R.id.toolbar)) {
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
            })
            nextButtonTextResLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
                override fun onChanged(textRes: Int) {
                    with(requireView().findViewById<MaterialButton>(R.id.nextButton)) {
                        setText(textRes)
                    }
                }
            })
            // setText triggers the TextWatcher added above, so each pushed value comes back to the
            // view model through onNameChanged.
            nameLiveData.observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(value: String) {
                    with(requireView().findViewById<EditText>(R.id.nameEditText)) {
                        setText(value)
                    }
                }
            })
            descriptionLiveData.observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(value: String) {
                    // The same loop applies here: setText triggers the watcher, which calls
                    // onDescriptionChanged with the new text.
                    with(requireView().findViewById<EditText>(R.id.descriptionEditText)) {
                        setText(value)
                    }
                }
            })
            shortDescriptionLiveData.observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(value: String) {
                    with(requireView().findViewById<EditText>(R.id.shortDescriptionEditText)) {
                        setText(value)
                    }
                }
            })
            toolbarActionTextResLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
                override fun onChanged(actionTextRes: Int) {
                    with(requireView().findViewById<UiKitToolbar>(R.id.toolbar)) {
                        // The emitted value is a string resource id; it is turned into text
                        // through the fragment's resources before being passed to the toolbar.
                        setActionText(text = this@InfoNameAndDescriptionFragment.getString(actionTextRes))
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard that onViewCreated opened before the view is torn down.
        requireActivity().hideKeyboard()
        super.onDestroyView()
    }

    /**
     * The contract with the host: a notice that the form is shown, the entered result, and an
     * optional close callback.
     */
    interface Listener {
        fun onInfoNameAndDescriptionShown()
        fun onInfoNameAndDescriptionEntered(programInfo: InfoNameAndDescriptionViewModel.ProgramInfo)
        fun onInfoNameAndDescriptionClosed() {}
    }

    companion object {
        /**
         * Both arguments default to null, and bundleOf stores those nulls under their keys.
         */
        fun createFragment(name: String? = null, description: String? = null): InfoNameAndDescriptionFragment {
            return InfoNameAndDescriptionFragment().apply {
                arguments = bundleOf(
                    STRING_NAME_ARG to name,
                    STRING_DESCRIPTION_ARG to description
                )
            }
        }

        /**
         * The keys are private, so only this class can read these arguments.
         */
        private const val STRING_NAME_ARG: String = "name_arg"
        private const val STRING_DESCRIPTION_ARG: String = "description_arg"
    }
}
