/*
 * Shows a screen where the user enters a new password and repeats it. Text watchers on both fields
 * keep the button enabled only while the two entries are non-empty and equal, and the first
 * field's text is also forwarded to the view model. A click is passed to the view model. The view
 * model's live data then drives the fields' enabled state, the button's loading state and a
 * success event. The fragment relays that success event to a Listener it resolves in onAttach.
 */
package com.garrorel.club.auth_impl.ui.change_password.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.change_password.viewmodel.ChangePasswordViewModel
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

class ChangePasswordFragment : BaseFragment<ChangePasswordViewModel>(
    ChangePasswordViewModel::class,
    R.layout.auth_fragment_change_password
) {

    /**
     * Filled by injector.inject(this) in onAttach.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Resolved once in onAttach. The success observer calls it, so a missing implementer must
     * already have failed there.
     */
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
        // Listener is looked up on the target fragment, then up the parent chain, then on the activity
        listener = targetFragment as? Listener ?: kotlin.run {
            var fragment = this as Fragment
            // The loop climbs the ancestors one level at a time. The first ancestor that
            // implements Listener wins, so a nearer parent shadows outer ones.
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) {
                    return@run fragment
                }
            }
            // The activity is checked only when neither targetFragment nor any ancestor matched.
            if (activity is Listener) {
                return@run activity as Listener
            }
            // With no implementer anywhere, attaching fails at once instead of at the first
            // success event.
            throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<MaterialButton>(R.id.changePasswordButton).setOnClickListener {
            viewModel.onChangePasswordClick()
        }
        setUpNewPasswordEditText()
        setUpNewPasswordRepeatEditText()

        // The same flag sets both input fields, so they are always enabled or disabled together.
        viewModel.editTextsIsEnabled.observe(viewLifecycleOwner) { enabled ->
            requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).isEnabled = enabled
            requireView().findViewById<TextInputEditText>(R.id.newPasswordRepeatEditText).isEnabled = enabled
        }

        viewModel.changePasswordButtonIsLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<UiKitLoadingButtonLayout>(R.id.changePasswordButtonLayout).isLoading = isLoading
        }

        // This is observed with viewLifecycleOwner, so the listener is only called while the
        // fragment's view exists.
        viewModel.callOnPasswordChangedLiveData.observe(viewLifecycleOwner) {
            listener.onPasswordChanged()
        }
    }

    private fun setUpNewPasswordEditText() {
        requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button state is recomputed before the text is forwarded. Only this field's text
            // reaches the view model. The repeat field is only compared locally.
            override fun afterTextChanged(s: Editable?) {
                updateChangePasswordButtonIsEnabled()
                viewModel.onPasswordChanged(s?.toString().orEmpty())
            }
        })
    }

    private fun setUpNewPasswordRepeatEditText() {
        requireView().findViewById<TextInputEditText>(R.id.newPasswordRepeatEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The repeat field affects only the button state and is never sent to the view
                // model.
                updateChangePasswordButtonIsEnabled()
            }
        })
    }

    /**
     * Reads both fields from the views on every call. Example: "abc" and "abc" enable the button,
     * "abc" and "abd" disable it, and two empty fields also disable it.
     */
    private fun updateChangePasswordButtonIsEnabled() {
        val pass = requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).text?.toString().orEmpty()
        val passRepeat =
            requireView().findViewById<TextInputEditText>(R.id.newPasswordRepeatEditText).text?.toString().orEmpty()
        requireView().findViewById<MaterialButton>(R.id.changePasswordButton).isEnabled =
            pass.isNotEmpty() && passRepeat.isNotEmpty() && pass == passRepeat
    }

    interface Listener {
        fun onPasswordChanged()
    }

    companion object {
        /**
         * The literal keys "LOGIN" and "CODE" equal AuthViewModel.ARG_LOGIN and ARG_CODE.
         */
        fun createFragment(login: String, code: String): ChangePasswordFragment {
            return ChangePasswordFragment().apply {
                arguments = bundleOf(
                    "LOGIN" to login,
                    "CODE" to code,
                )
            }
        }
    }
}
