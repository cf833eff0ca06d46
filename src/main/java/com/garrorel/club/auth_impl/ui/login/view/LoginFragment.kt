/*
 * Shows a login form with login and password fields, a license checkbox and a login button, and
 * sends user actions to LoginViewModel. Each text change and checkbox toggle is passed to the view
 * model, while the button's enabled state is worked out here from the two fields and the checkbox
 * tag. LiveData observers tied to the view lifecycle set loading state, error alert visibility,
 * whether the fields are enabled, the prefilled login and completion. Completion, password
 * recovery and document links go to a Listener that onAttach must find. The checkbox tag holds the
 * Boolean acceptance state: it is seeded false in onViewCreated and then restored from the view
 * model in onResume.
 */
package com.garrorel.club.auth_impl.ui.login.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.login.viewmodel.LoginViewModel
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.notifications.UiKitNotificationAlert
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.bramenia.page_programs.PageProgramsFeatureApi
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class LoginFragment : BaseFragment<LoginViewModel>(
    viewModelClass = LoginViewModel::class,
    layoutRes = R.layout.auth_fragment_login
) {
    /**
     * Assigned once in onAttach and read later by the click handlers and the completion observer,
     * so it is set before any view exists.
     */
    private lateinit var listener: Listener

    /**
     * Overrides the factory declared by BaseFragment; it is filled by injector.inject in onAttach.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    @Inject
    lateinit var pageProgramFeatureApi: PageProgramsFeatureApi

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first so the injected fields are set before any later lifecycle step
        // reads them.
        injector.inject(this)

        // Listener lookup order: target fragment, then parent fragments, then the activity
        var foundListener: Listener? = targetFragment as? Listener
        if (foundListener == null) {
            var fragment: Fragment = this
            // Walks upward and the nearest ancestor wins: for this fragment inside A inside B, A
            // is checked before B, and the loop ends at the top-level fragment.
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) {
                    foundListener = fragment
                    break
                }
            }
            if (foundListener == null) {
                foundListener = activity as? Listener
            }
        }
        // Failing here stops attachment at once if no host can take the callbacks.
        listener = foundListener
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                    Listener::class.java.simpleName
            )

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setUpTitle()
        setUpLoginEditText()
        setUpPasswordEditText()
        setUpLoginButton()

        // A tap on the background of the container closes the keyboard.
        requireView().findViewById<View>(R.id.authContainer).setOnClickListener {
            requireActivity().hideKeyboard()
        }

        requireView().findViewById<MaterialButton>(R.id.forgotPasswordButton).setOnClickListener {
            listener.onForgotPasswordClick()
        }

        // Both agreement views pass the same ARG_AGREEMENT key, and the listener decides what to
        // open.
        requireView().findViewById<TextView>(R.id.textview_agreement).setOnClickListener {
            listener.onPolicyClick(
                ARG_AGREEMENT
            )
        }

        requireView().findViewById<TextView>(R.id.textview_agreement_ext).setOnClickListener {
            listener.onPolicyClick(
                ARG_AGREEMENT
            )
        }

        requireView().findViewById<TextView>(R.id.textview_policy).setOnClickListener {
            listener.onPolicyClick(
                ARG_POLICY
            )
        }

        requireView().findViewById<TextView>(R.id.textview_policy_ext).setOnClickListener {
            listener.onPolicyClick(
                ARG_POLICY
            )
        }

        // The tag must hold a Boolean before anything calls updateLoginButtonIsEnabled, since that
        // method and the click handler cast it with as Boolean.
        requireView().findViewById<MaterialCheckBox>(R.id.checkbox).tag = false
        requireView().findViewById<MaterialCheckBox>(R.id.checkbox).setOnClickListener {
            // The state is flipped from the tag rather than read from the checkbox, so successive
            // clicks give false, true, false.
            val tag = !(requireView().findViewById<MaterialCheckBox>(R.id.checkbox).tag as Boolean)
            requireView().findViewById<MaterialCheckBox>(R.id.checkbox).tag = tag
            viewModel.onUserLicenseChanged(tag)
            updateLoginButtonIsEnabled()
            requireActivity().hideKeyboard()
        }

        // Observing with viewLifecycleOwner limits these updates to the lifetime of the current
        // view.
        viewModel.loginButtonIsLoadingLiveData.observe(
            viewLifecycleOwner,
            { loginButtonIsLoading ->
                requireView().findViewById<UiKitLoadingButtonLayout>(R.id.loginButtonLayout)
                    .isLoading = loginButtonIsLoading
            }
        )
        viewModel.errorLoginNotificationIsVisibleLiveData.observe(
            viewLifecycleOwner,
            { errorLoginNotificationIsVisible ->
                requireView().findViewById<UiKitNotificationAlert>(R.id.errorLoginNotificationAlert).visibility = if (errorLoginNotificationIsVisible) View.VISIBLE else View.GONE
            }
        )

        viewModel.editTextsIsEnabled.observe(
            viewLifecycleOwner,
            {
                requireView().findViewById<TextInputEditText>(R.id.loginEditText).isEnabled = it
                requireView().findViewById<TextInputEditText>(R.id.passwordEditText).isEnabled = it
            }
        )

        // Each emission records a successful login for viewModel.login and then tells the
        // listener.
        viewModel.callOnLoginCompletedLiveData.observe(
            viewLifecycleOwner,
            {
                viewModel.yandexMetrics.successfulLogin(login = viewModel.login)
                listener.onLoginCompleted()
            }
        )

        viewModel.usedLoginLiveData.observe(
            viewLifecycleOwner,
            {
                requireView().findViewById<TextInputEditText>(R.id.loginEditText).setText(it)
            }
        )

    }
     /**
      * Replaces whatever is in the child container and can put the change on the back stack. The
      * container is made visible right after commit, which only schedules the transaction.
      */
     private fun openFragment(fragment: Fragment,  addToBackStack: Boolean) {

            val transaction = childFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainerView, fragment)


            if (addToBackStack)
                transaction.addToBackStack(null)
            transaction.commit()

         requireView().findViewById<FragmentContainerView>(R.id.fragmentContainerView).visibility = View.VISIBLE

    }

    private fun setUpTitle() {
        val appName = getString(R.string.app_name)
        val titleText = getString(R.string.welcome_auth_title, appName)
        // The formatted title must contain appName. For "Welcome to Club" with appName "Club",
        // start is 11 and end is 15, so only "Club" is colored.
        val start = titleText.indexOf(appName)
        val end = start + appName.length
        requireView().findViewById<TextView>(R.id.titleTextView).text = SpannableString(titleText).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.uikit_text)
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun setUpLoginEditText() {
        requireView().findViewById<TextInputEditText>(R.id.loginEditText).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    /* Do nothing */
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    /* Do nothing */
                }

                // A null Editable becomes "". The button check reads both fields directly, so it
                // does not depend on the view model having seen this change yet.
                override fun afterTextChanged(s: Editable?) {
                    updateLoginButtonIsEnabled()
                    viewModel.onLoginChanged(s?.toString() ?: "")
                }
            }
        )
    }

    private fun setUpPasswordEditText() {
        requireView().findViewById<TextInputEditText>(R.id.passwordEditText).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    /* Do nothing */
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    /* Do nothing */
                }

                override fun afterTextChanged(s: Editable?) {
                    updateLoginButtonIsEnabled()
                    viewModel.onPasswordChanged(s?.toString() ?: "")
                }
            }
        )

    }

    /**
     * The button is on only when both fields are non-empty and the tag is true. For example, login
     * "a", an empty password and tag true leave it disabled.
     */
    private fun updateLoginButtonIsEnabled() {
        val isLoginEmpty =
            (requireView().findViewById<TextInputEditText>(R.id.loginEditText).text?.toString()
                ?: "").isEmpty()
        val isPasswordEmpty =
            (requireView().findViewById<TextInputEditText>(R.id.passwordEditText).text?.toString()
                ?: "").isEmpty()
        val isLicenceChanged =
            requireView().findViewById<MaterialCheckBox>(R.id.checkbox).tag as Boolean
        requireView().findViewById<MaterialButton>(R.id.loginButton).isEnabled =
            !(isLoginEmpty || isPasswordEmpty || !isLicenceChanged)
    }

    private fun setUpLoginButton() {
        requireView().findViewById<MaterialButton>(R.id.loginButton)
            .setOnClickListener {
                // The result arrives later through the loading, error and completion LiveData, not
                // from this call.
                requireActivity().hideKeyboard()
                viewModel.onLoginButtonClick()
            }
    }

    override fun onResume() {
        super.onResume()
        // Replaces the false seeded in onViewCreated with the view model's value, so acceptance
        // outlives a rebuilt view. The button is then recalculated from it.
        requireView().findViewById<MaterialCheckBox>(R.id.checkbox).tag = viewModel.changedLicence
        updateLoginButtonIsEnabled()
    }


    companion object {

        private const val ARG_AGREEMENT = "ARG_AGREEMENT"
        private const val ARG_POLICY = "ARG_POLICY"
        /**
         * Matched as a substring of the error message in onError.
         */
        private const val BAD_REQUEST_ERROR_CODE = "400"

        /**
         * Takes no arguments and gives a plain instance.
         */
        fun createFragment(
        ): LoginFragment {
            return LoginFragment()
        }

    }

    /**
     * A message such as "HTTP 400" is dropped and "HTTP 500" goes on to the base handler. Any
     * message that contains "400" anywhere is dropped.
     */
    override fun onError(t: Throwable) {
        // Errors without a message and bad request errors are not shown
        val message = t.message
        if (message != null && !message.contains(BAD_REQUEST_ERROR_CODE)) {
            super.onError(t)
        }
    }

    /**
     * The host must implement this. onAttach looks in the target fragment, then ancestor
     * fragments, then the activity.
     */
    interface Listener {
        fun onLoginCompleted()
        fun onForgotPasswordClick()
        /**
         * Receives either ARG_AGREEMENT or ARG_POLICY, depending on which text view was tapped.
         */
        fun onPolicyClick(
            args: String
        )
    }



}
