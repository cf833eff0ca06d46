/*
 * Collects a login and an email for password recovery and forwards each edit and the button click
 * to its ViewModel. It renders ViewModel state back into the views: field enabling, a prefilled
 * login, the button's loading state and an error alert. In onAttach it finds a Listener, checking
 * the target fragment first, then the enclosing fragments, then the activity. When the ViewModel
 * reports a sent request, the fragment hands the email to that listener. The button is enabled
 * only while both fields hold text.
 */
package com.garrorel.club.auth_impl.ui.password_recovery_credentials.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.password_recovery_credentials.viewmodel.PasswordRecoveryCredentialsViewModel
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.notifications.UiKitNotificationAlert
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.showKeyboard
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class PasswordRecoveryCredentialsFragment : BaseFragment<PasswordRecoveryCredentialsViewModel>
  (PasswordRecoveryCredentialsViewModel::class, R.layout.auth_fragment_password_recovery_credentials) {

  /**
   * Callback for whoever hosts this screen; the receiver is resolved once in onAttach.
   */
  interface Listener {

    fun onPasswordRecoveryEmailSent(email: String)
  }

  @Inject
  override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory
  /**
   * Assigned in onAttach, which runs before any view observer can fire, so observers can use it
   * without a null check.
   */
  private lateinit var listener: Listener

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fills abstractViewModelFactory, which the base class receives through the override above.
    injector.inject(this)

    // A target fragment that implements Listener wins over any parent or the activity.
    val targetFragmentListener = if (targetFragment is Listener) targetFragment as Listener else null

    // Walk up the parent fragments; fall back to the activity when the top is reached
    var parentListener: Listener? = null
    // The parent search runs only when the target fragment does not implement Listener.
    if (targetFragmentListener == null) {
      var fragment: Fragment = this
      // Each pass moves one level up and stops at the first ancestor that implements Listener. For
      // example, with the activity implementing Listener and two ancestors that do not, the loop
      // checks both ancestors, then reaches the top and uses the activity.
      while (true) {
        if (fragment.parentFragment == null) {
          // The safe cast yields null when the activity does not implement Listener, which leads
          // to the exception below.
          parentListener = activity as? Listener
          break
        }
        fragment = fragment.requireParentFragment()
        if (fragment is Listener) {
          parentListener = fragment
          break
        }
      }
    }

    // Without a listener the sent-email event would have nowhere to go, so attaching fails fast.
    listener = targetFragmentListener
      ?: parentListener
      ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tapping empty space in the container dismisses the keyboard.
    view.findViewById<ConstraintLayout>(R.id.passwordRecoveryContainer).setOnClickListener {
      requireActivity().hideKeyboard(it)
    }

    // Both setups call requireView(), so they must run here, after the view exists.
    setUpNumberEditText()
    setUpEmailEditText()

    view.findViewById<MaterialButton>(R.id.passwordRecoveryButton).setOnClickListener {
      viewModel.onPasswordRecoveryButtonClick()
    }

    // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed while
    // the fragment itself survives.
    viewModel.editTextsIsEnabled.observe(viewLifecycleOwner, Observer { isEnabled ->
      requireView().findViewById<TextInputEditText>(R.id.loginEditText).isEnabled = isEnabled
      requireView().findViewById<TextInputEditText>(R.id.emailEditText).isEnabled = isEnabled
    })

    viewModel.usedLoginLiveData.observe(viewLifecycleOwner, Observer {
      // setText also triggers the login watcher, which recomputes the button state and reports the
      // prefilled value to the ViewModel.
      requireView().findViewById<TextInputEditText>(R.id.loginEditText).setText(it)
    })

    viewModel.passwordRecoveryButtonIsLoadingLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
      requireView().findViewById<UiKitLoadingButtonLayout>(R.id.passwordRecoveryButtonLayout).isLoading = isLoading
    })

    viewModel.callOnSentPasswordRecoveryRequestLiveData.observe(viewLifecycleOwner, Observer { email ->
      listener.onPasswordRecoveryEmailSent(email)
    })

    viewModel.passwordRecoveryRequestDataFailed.observe(viewLifecycleOwner, Observer { isDataFailed ->
      requireView().findViewById<UiKitNotificationAlert>(R.id.dataErrorNotification).isVisible = isDataFailed
    })
  }

  fun showKeyboardForNumber() {
    requireActivity().showKeyboard(requireView().findViewById<TextInputEditText>(R.id.loginEditText))
  }

  private fun setUpNumberEditText() {
    requireView().findViewById<TextInputEditText>(R.id.loginEditText).apply {
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          // Button state is recomputed from both fields on each edit, before the ViewModel is told
          // about the change.
          updateRecoveryPasswordButtonIsEnabled()
          // A null Editable is sent as an empty string.
          viewModel.onLoginChanged(s?.toString().orEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      })
    }
  }

  private fun setUpEmailEditText() {
    requireView().findViewById<TextInputEditText>(R.id.emailEditText).apply {
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          updateRecoveryPasswordButtonIsEnabled()
          viewModel.onEmailChanged(s?.toString().orEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      })
    }
  }

  private fun updateRecoveryPasswordButtonIsEnabled() {
    // With login "abc" and email "", isEmailFieldEmpty is true, so the button stays disabled.
    val isNumberFieldEmpty = requireView().findViewById<TextInputEditText>(R.id.loginEditText).text?.toString().orEmpty().isEmpty()
    val isEmailFieldEmpty = requireView().findViewById<TextInputEditText>(R.id.emailEditText).text?.toString().orEmpty().isEmpty()

    requireView().findViewById<MaterialButton>(R.id.passwordRecoveryButton).isEnabled = !isNumberFieldEmpty && !isEmailFieldEmpty
  }

  override fun onError(t: Throwable) {
    // Errors whose message contains "400" are not passed to the base handler. A null message also
    // skips it, because null == false evaluates to false.
    if (t.message?.contains(BAD_REQUEST_ERROR_CODE) == false) {
      super.onError(t)
    }
  }

  companion object {
    private const val BAD_REQUEST_ERROR_CODE = "400"
    /**
     * Takes no arguments; the host resolution in onAttach supplies everything else the fragment
     * needs.
     */
    fun createFragment() = PasswordRecoveryCredentialsFragment()
  }
}
