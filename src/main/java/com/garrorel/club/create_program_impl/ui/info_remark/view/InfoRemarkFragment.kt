/*
 * Shows a screen for entering a program remark, passes text edits to InfoRemarkViewModel and
 * reports the outcome to a Listener found at attach time. The listener is looked up first on the
 * target fragment, then on each ancestor fragment going upward, then on the activity; attach fails
 * if none of them implements it. LiveData from the view model sets title and toolbar visibility,
 * the button text, the toolbar action text and a one-time pre-fill of the EditText. A click on the
 * enabled next button goes to the view model, whose entered event then calls the listener. The
 * keyboard is shown when the view is created and hidden when it is destroyed.
 */
package com.garrorel.club.create_program_impl.ui.info_remark.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.garrorel.club.create_program_impl.R
import com.garrorel.club.create_program_impl.di.getInjector
import com.garrorel.club.create_program_impl.ui.info_remark.viewmodel.InfoRemarkViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class InfoRemarkFragment : BaseFragment<InfoRemarkViewModel>
    (InfoRemarkViewModel::class, R.layout.create_program_fragment_info_remark)
{

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * onInfoRemarkClosed has an empty default body, so an implementer may leave it out.
     */
    interface Listener {
        fun onInfoRemarkEntered(remark: CreateProgramRemark?)

        fun onInfoRemarkClosed() { }
    }

    /**
     * Assigned in onAttach, which throws when no implementer is found, so the view callbacks can
     * use it without checks.
     */
    private lateinit var listener: Listener

    /**
     * An instance field, so it stays true when the view is recreated and the EditText is then not
     * filled from remarkLiveData again.
     */
    private var isRemarkSet = false

    companion object {
        /**
         * Stores the remark, possibly null, in the arguments under "remark_arg"; bundleOf throws
         * IllegalArgumentException for a value type a Bundle cannot hold.
         */
        fun createFragment(
            remark: CreateProgramRemark? = null,
        ): InfoRemarkFragment =
            InfoRemarkFragment()
                .also { fragment ->
                    fragment.arguments = bundleOf(
                        "remark_arg" to remark
                    )
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills abstractViewModelFactory through the module injector.
        getInjector(this).inject(this)
        // The target fragment takes priority over the parent chain and the activity.
        val targetListener: Listener? = if (targetFragment != null && Listener::class.java.isInstance(targetFragment)) {
            targetFragment as Listener?
        } else {
            null
        }
        if (targetListener != null) {
            listener = targetListener
        } else {
            // Walks up from this fragment and stops at the nearest implementer; with fragments A
            // inside B, both implementing Listener, A is chosen.
            var parent: Fragment = this
            while (parent.parentFragment != null) {
                parent = parent.requireParentFragment()
                if (Listener::class.java.isInstance(parent)) {
                    listener = parent as Listener
                    return
                }
            }
            // The activity is tried only when no ancestor fragment implements Listener.
            if (Listener::class.java.isInstance(activity)) {
                listener = activity as Listener
                return
            }
            val msg = "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                    Listener::class.java.simpleName
            throw IllegalStateException(msg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView()
            .findViewById<EditText>(R.id.remarkTextEditText)
            .also {
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

                    // Every change reaches the view model, including the programmatic setText done
                    // by the remarkLiveData observer.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onRemarkTextChanged(s.toString())
                    }
                })

                // Opens the keyboard on the remark field as soon as the view is built.
                requireActivity().showKeyboard(it)
            }

        requireView()
            .findViewById<MaterialButton>(R.id.nextButton)
            .setOnClickListener {
                val isEnabled = requireView()
                    .findViewById<MaterialButton>(R.id.nextButton)
                    .isEnabled

                if (isEnabled) {
                    viewModel.onNextButtonClick()
                } else {
                    // When the button is not enabled, a short toast tells the user the remark is
                    // not filled.
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.notification_not_filled_remark),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        requireView()
            .findViewById<UiKitToolbar>(R.id.toolbar)
            .setOnActionTextClickListener {
                // Closing through the toolbar action is passed straight to the listener; the
                // default implementation ignores it.
                listener.onInfoRemarkClosed()
            }

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so the
        // listener is not called after the view is destroyed.
        viewModel.callOnInfoRemarksEnteredLiveData.observe(viewLifecycleOwner) { remark ->
            listener.onInfoRemarkEntered(remark)
        }

        viewModel.titleIsVisibleLiveData.observe(viewLifecycleOwner) {
            requireView()
                .findViewById<TextView>(R.id.titleTextView)
                .visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.toolbarIsVisibleLiveData.observe(viewLifecycleOwner) {
            requireView()
                .findViewById<UiKitToolbar>(R.id.toolbar)
                .visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.nextButtonTextResLiveData.observe(viewLifecycleOwner) {
            requireView()
                .findViewById<MaterialButton>(R.id.nextButton)
                .setText(it)
        }

        viewModel.remarkLiveData.observe(viewLifecycleOwner) {
            // When savedInstanceState is non-null the EditText restores its own text, so it is not
            // overwritten; isRemarkSet limits the pre-fill to the first value received.
            if (savedInstanceState == null && !isRemarkSet) {
                isRemarkSet = true
                requireView()
                    .findViewById<EditText>(R.id.remarkTextEditText)
                    .setText(it.text)
            }
        }

        viewModel.toolbarActionTextResLiveData.observe(viewLifecycleOwner) {
            // setActionText takes a String, so the resource id is resolved with getString first.
            requireView()
                .findViewById<UiKitToolbar>(R.id.toolbar)
                .setActionText(getString(it))
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard before super.onDestroyView, while the activity is still available to
        // requireActivity.
        requireActivity().hideKeyboard()

        super.onDestroyView()
    }
}
