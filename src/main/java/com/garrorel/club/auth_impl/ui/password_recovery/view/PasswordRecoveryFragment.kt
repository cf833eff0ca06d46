/*
 * Shows password recovery as a bottom-sheet dialog whose steps are swapped inside one child
 * container. The view model decides which step appears. Its credentials event installs
 * PasswordRecoveryCredentialsFragment under a tag and sets the toolbar action to skip. Its
 * email-sent event installs the confirmation page for the given email and sets the action to
 * close. The credentials child reports back through the Listener callback, which hands the email
 * to the view model and so triggers the second step. onAttach fills the injected factory before
 * the view is created.
 */
package com.garrorel.club.auth_impl.ui.password_recovery.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.password_recovery.viewmodel.PasswordRecoveryViewModel
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.view.PasswordRecoveryCredentialsFragment
import com.garrorel.club.auth_impl.ui.password_recovery_email_sent.view.PasswordRecoveryEmailSentFragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

class PasswordRecoveryFragment :
    FullExpandedBottomSheetDialogFragment<PasswordRecoveryViewModel>(
        PasswordRecoveryViewModel::class,
        R.layout.auth_fragment_password_recovery
    ), PasswordRecoveryCredentialsFragment.Listener {

    /**
     * Filled by injector.inject in onAttach; overrides the factory property declared by the base
     * dialog fragment.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar action backs out of the dialog whichever step is showing; only its label
        // changes per step.
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnActionTextClickListener {
            onBackPressed()
        }

        viewModel.openPasswordRecoveryCredentialsFragmentLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
                setActionText(getString(R.string.welcome_recover_pass_button_skip))
            }

            // Replacing the fragment keeps a single step in the container. The tag lets
            // getPasswordRecoveryCredentialsFragment find this step later.
            openFragment(
                PasswordRecoveryCredentialsFragment.createFragment(),
                FRAGMENT_TAG_PASSWORD_RECOVERY_CREDENTIALS
            )
        }

        viewModel.openPasswordRecoveryEmailSentFragmentLiveData.observe(viewLifecycleOwner) { email ->
            requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
                setActionText(getString(R.string.welcome_recover_pass_button_close))
            }

            // No tag is given, because the email-sent page is never looked up afterwards.
            openFragment(PasswordRecoveryEmailSentFragment.createFragment(email), null)
        }
    }

    private fun openFragment(fragment: Fragment, tag: String?) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment, tag)
            .commit()
    }

    override fun onDialogShown(dialog: BottomSheetDialog) {
        super.onDialogShown(dialog)
        // Returns null when the credentials step is absent, for example after the email-sent page
        // replaced it, and then no keyboard is requested.
        getPasswordRecoveryCredentialsFragment()?.showKeyboardForNumber()
    }

    override fun onPasswordRecoveryEmailSent(email: String) {
        viewModel.onPasswordRecoveryEmailSent(email)
    }

    private fun getPasswordRecoveryCredentialsFragment(): PasswordRecoveryCredentialsFragment? =
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PASSWORD_RECOVERY_CREDENTIALS) as PasswordRecoveryCredentialsFragment?

    companion object {
        private const val FRAGMENT_TAG_PASSWORD_RECOVERY_CREDENTIALS = "PASSWORD_RECOVERY_CREDENTIALS"

        fun createFragment(): PasswordRecoveryFragment {
            return PasswordRecoveryFragment()
        }
    }
}
