/*
 * Shows the screen confirming that a password-recovery email was sent, with the address shown in
 * the accent colour inside the message. createFragment puts the address into the fragment
 * arguments under "EMAIL". The view model exposes the address through emailLiveData. Once the view
 * exists, each emitted value rebuilds the message text.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_email_sent.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.viewmodel.PasswordRecoveryEmailSentViewModel
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment

import javax.inject.Inject

class PasswordRecoveryEmailSentFragment : BaseFragment<PasswordRecoveryEmailSentViewModel>(
    PasswordRecoveryEmailSentViewModel::class, R.layout.auth_fragment_password_recovery_email_sent
) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    companion object {
        fun createFragment(email: String): PasswordRecoveryEmailSentFragment =
            PasswordRecoveryEmailSentFragment().apply {
                arguments = bundleOf(
                    "EMAIL" to email
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach so abstractViewModelFactory is set before onViewCreated
        // touches viewModel.
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updateEmail is never called without a view.
        viewModel.emailLiveData.observe(viewLifecycleOwner) { email ->
            updateEmail(email)
        }
    }

    private fun updateEmail(email: String) {
        val fullString = getString(R.string.welcome_recover_pass_complete_desc, email)
        val start = fullString.indexOf(email)
        val end = start + email.length
        requireView().findViewById<TextView>(R.id.messageTextView).apply {
            val spannableString = SpannableString(fullString)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from extending to text inserted at either
            // edge of the span.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.uikit_accent)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        }
    }
}
