/*
 * Shows a single notification switch whose state comes from ProfileNotifyViewModel.notifications.
 * A null value hides the switch, and true or false shows it checked or unchecked. Toggling the
 * switch reads its checked state back and passes it to the view model's setNotification. onAttach
 * injects abstractViewModelFactory before any later lifecycle step can use it.
 */
package com.bramenia.page_profile_impl.ui.profile_notify

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector

import kotlinx.android.synthetic.main.page_profile_fragment_profile_notify.view.*

import javax.inject.Inject

class ProfileNotifyView :
    BaseFragment<ProfileNotifyViewModel>(
        ProfileNotifyViewModel::class,
        R.layout.page_profile_fragment_profile_notify
    ) {

    companion object {
        const val FRAGMENT_TAG = "PROFILE_NOTIFY_FRAGMENT_TAG"
        fun createFragment(): ProfileNotifyView {
            return ProfileNotifyView()
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * The result is never null in practice, because isChecked is a plain Boolean.
     */
    private fun getNotifySwitch(): Boolean? =
        view!!.notifySwitchView.isChecked

    /**
     * Setting isChecked fires the change listener only when the state actually changes. The view
     * model ignores a value equal to its current one, so the observer does not start a second
     * write.
     */
    private fun setNotifySwitch(value: Boolean?) {
        view!!.notifySwitchView.isChecked = value == true
        view!!.notifySwitchView.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    /**
     * This reads the switch itself instead of the listener's isChecked argument, and both give the
     * same state here.
     */
    private fun setNotifySwitchView() {
        viewModel.setNotification(getNotifySwitch() == true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation icon goes through the activity's back press, so it gets the same handling
        // as the system back button.
        this.view!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        setUpOnBackPressedForClearBackStack()

        setupNotifySwitch()
    }

    /**
     * Observing with viewLifecycleOwner ties the subscription to this view instance, so it stops
     * when the view is destroyed and is set up again when the view is recreated.
     */
    private fun setupNotifySwitch() = with(viewModel) {
        view!!.notifySwitchView.setOnCheckedChangeListener { buttonView, isChecked ->
            setNotifySwitchView()
        }
        notifications.observe(viewLifecycleOwner, Observer<Boolean?> {
            setNotifySwitch(it)
        })
    }
}
