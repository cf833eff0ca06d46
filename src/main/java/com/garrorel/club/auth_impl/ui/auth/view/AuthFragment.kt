/*
 * Hosts the auth flow as a container fragment. It swaps the login, change-password and policy
 * screens into one child container and shows password recovery as a dialog, reacting both to view
 * model LiveData events and to callbacks from its child screens. In onAttach it is injected and
 * resolves an Owner, which later receives onAuthCompleted after a login or a password change. Only
 * the policy screen is added to the back stack, so closing it pops back to the screen shown
 * before.
 */
package com.garrorel.club.auth_impl.ui.auth.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.garrorel.club.auth.AuthFeatureApi
import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.auth.viewmodel.AuthViewModel
import com.garrorel.club.auth_impl.ui.change_password.view.ChangePasswordFragment
import com.garrorel.club.auth_impl.ui.login.view.LoginFragment
import com.garrorel.club.auth_impl.ui.password_recovery.view.PasswordRecoveryFragment
import com.garrorel.club.auth_impl.ui.policy.view.PolicyFragment
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack

import javax.inject.Inject

class AuthFragment :
    BaseFragment<AuthViewModel>(AuthViewModel::class, R.layout.auth_fragment_auth),
    LoginFragment.Listener,
    ChangePasswordFragment.Listener, PolicyFragment.Listener {
    companion object {
        private const val DIALOG_TAG_PASSWORD_RECOVERY = "PASSWORD_RECOVERY"

        fun createFragment(): AuthFragment {
            return AuthFragment()
        }

        /**
         * The arguments are stored in the fragment bundle, so they survive recreation; this class
         * never reads them itself, and the keys are plain string literals.
         */
        fun createFragmentForChangePassword(login: String, code: String): AuthFragment {
            return AuthFragment().apply {
                arguments = bundleOf(
                    "CHANGE_PASSWORD" to true,
                    "LOGIN" to login,
                    "CODE" to code,
                )
            }
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var featureOwner: AuthFeatureApi.Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs during attach so the lateinit factory is set before any later lifecycle
        // callback reads it.
        injector.inject(this)
        // Owner is the target fragment, else the nearest parent fragment, else the activity
        var owner: AuthFeatureApi.Owner? = targetFragment as? AuthFeatureApi.Owner
        if (owner == null) {
            // Walks up the parent fragments: with this fragment inside A inside B, A is checked
            // first, then B; reaching a fragment with no parent falls back to the activity.
            var fragment: Fragment = this
            while (true) {
                if (fragment.parentFragment == null) {
                    owner = activity as? AuthFeatureApi.Owner
                    break
                }
                fragment = fragment.requireParentFragment()
                if (fragment is AuthFeatureApi.Owner) {
                    owner = fragment
                    break
                }
            }
        }
        // Fails fast at attach when no candidate implements Owner, rather than failing later in
        // onLoginCompleted.
        featureOwner = owner
            ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${AuthFeatureApi.Owner::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()
        // The observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        viewModel.openLoginFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(LoginFragment.createFragment())
        }
        viewModel.openChangePasswordFragmentLiveData.observe(viewLifecycleOwner) { params ->
            openFragment(
                ChangePasswordFragment.createFragment(
                    params.login,
                    params.code
                )
            )
        }
    }

    override fun onPolicyClick(args: String) {
        openFragment(PolicyFragment.createFragmentPolicy(args), true)
    }

    override fun onLoginCompleted() {
        featureOwner.onAuthCompleted()
    }

    override fun onForgotPasswordClick() {
        // The tag check stops repeated taps from stacking a second recovery dialog while one is
        // already in the child manager.
        if (childFragmentManager.findFragmentByTag(DIALOG_TAG_PASSWORD_RECOVERY) == null) {
            PasswordRecoveryFragment.createFragment().show(childFragmentManager, DIALOG_TAG_PASSWORD_RECOVERY)
        }
    }

    override fun onPasswordChanged() {
        featureOwner.onAuthCompleted()
    }

    override fun onPolicyClosed() {
        // Pops the transaction added by onPolicyClick, restoring whichever screen the policy
        // screen replaced.
        childFragmentManager.popBackStack()
    }

    /**
     * Replaces the container's content. Without addToBackStack, popBackStack cannot restore the
     * replaced screen, which is why only the policy screen passes true.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment).apply {
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }
            .commit()
    }
}
