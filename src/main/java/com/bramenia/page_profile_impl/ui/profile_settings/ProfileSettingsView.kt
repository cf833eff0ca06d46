/*
 * Settings screen that injects itself on attach, finds a Listener up the fragment hierarchy and
 * forwards taps on the languages and notifications rows to it. The toolbar's navigation icon goes
 * through the activity's back handling. Because listener is lateinit and only set in onAttach, the
 * click handlers set in onViewCreated depend on onAttach having run first, which the fragment
 * lifecycle ensures.
 */
package com.bramenia.page_profile_impl.ui.profile_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import javax.inject.Inject

class ProfileSettingsView : BaseFragment<ProfileSettingsViewModel>(
    ProfileSettingsViewModel::class, 
    layoutRes = R.layout.page_profile_fragment_profile_settings
) {

    /**
     * Filled by injector.inject(this) in onAttach, not by the constructor.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    interface Listener {
        fun onLanguagesClick()
        fun onNotificationsClick()
    }

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here sets the fields before any later lifecycle callback reads them.
        injector.inject(this)
        // Listener is the target fragment, else the nearest parent fragment implementing it, else the activity
        listener = (targetFragment as? Listener ?: run {
            var currentParentFragment: Fragment = this
            var listener: Listener? = null
            // Walks up the parent chain and stops at the first ancestor that implements Listener,
            // so if both the parent and the grandparent implement it, the parent wins.
            while (currentParentFragment.parentFragment != null) {
                currentParentFragment = currentParentFragment.requireParentFragment()
                if (currentParentFragment is Listener) {
                    listener = currentParentFragment
                    break
                }
            }
            // The activity is only consulted when no ancestor fragment implements Listener.
            if (listener == null && activity is Listener) {
                listener = activity as Listener
            }
            // A null here reaches the throw below, so a missing Listener fails at attach time
            // instead of on a later click.
            listener
        })
            ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()
        // Calling the activity's onBackPressed makes the toolbar icon take the same path as the
        // system back button.
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
        requireView().findViewById<UiKitTableRow>(R.id.langAndRegionTableRow).setOnClickListener { listener.onLanguagesClick() }
        requireView().findViewById<UiKitTableRow>(R.id.notifyTableRow).setOnClickListener { listener.onNotificationsClick() }
    }

    companion object {

        const val FRAGMENT_TAG = "PROFILE_SETTINGS_FRAGMENT_TAG"

        /**
         * Takes no arguments and sets no Bundle, so there is no state to restore on recreation.
         */
        fun createFragment(): ProfileSettingsView {
            return ProfileSettingsView()
        }

    }

}
