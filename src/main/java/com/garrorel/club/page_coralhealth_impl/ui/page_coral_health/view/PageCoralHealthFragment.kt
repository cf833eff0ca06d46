/*
 * Hosts the coral-health page as a container that swaps child fragments into
 * fragmentContainerView. On attach it is injected and resolves a PageCoralHealthFeatureApi.Owner.
 * When the view model's one-shot event fires, it opens the dashboard, passing along an event id if
 * the fragment was built for notifications. Dashboard callbacks arrive through
 * DashboardFragment.Listener: the notifications click opens the notification list on the back
 * stack, and the rest are forwarded unchanged to the resolved owner, so onAttach must succeed
 * before any of them run.
 */
package com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.notificationlist.NotificationListFeatureApi
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi
import com.garrorel.club.page_coralhealth_impl.R
import com.garrorel.club.page_coralhealth_impl.di.getInjector
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.DashboardFragment
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.viewmodel.PageCoralHealthViewModel
import javax.inject.Inject

class PageCoralHealthFragment : BaseFragment<PageCoralHealthViewModel>(
    viewModelClass = PageCoralHealthViewModel::class,
    layoutRes = R.layout.page_coralhealth_fragment_page_coral_health,
), DashboardFragment.Listener {

    companion object {
        fun createFragment(): PageCoralHealthFragment {
            return PageCoralHealthFragment()
        }

        /**
         * Stores eventId under ARG_EVENT_ID so the dashboard opened later is the notifications
         * variant; createFragment leaves arguments null, which makes eventId null.
         */
        fun createFragmentForNotifications(eventId: String): PageCoralHealthFragment {
            return PageCoralHealthFragment().apply {
                arguments = bundleOf(
                    ARG_EVENT_ID to eventId,
                )
            }
        }

        private const val ARG_EVENT_ID = "EVENT_ID"
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    @Inject
    lateinit var notificationListFeatureApi: NotificationListFeatureApi

    /**
     * Assigned in onAttach or the attach fails; every dashboard callback except the notifications
     * click depends on it.
     */
    private lateinit var featureOwner: PageCoralHealthFeatureApi.Owner

    private val eventId: String? by lazy { arguments?.getString(ARG_EVENT_ID) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getInjector().inject(this)

        // The owner is looked up in the target fragment, then the parent fragments, then the activity
        var ownerCandidate: Any? = targetFragment
        if (ownerCandidate is PageCoralHealthFeatureApi.Owner) {
            featureOwner = ownerCandidate
        } else {
            // The walk starts from this fragment, but only its ancestors are tested, so this
            // fragment never counts as its own owner; if A is the parent of B and B is the parent
            // of this fragment, B is checked, then A, and the loop stops at the first fragment
            // with no parent.
            ownerCandidate = this
            while (true) {
                if (ownerCandidate is Fragment) {
                    if (ownerCandidate.parentFragment != null) {
                        ownerCandidate = ownerCandidate.requireParentFragment()
                        if (ownerCandidate is PageCoralHealthFeatureApi.Owner) {
                            featureOwner = ownerCandidate
                            return
                        }
                    } else {
                        break
                    }
                } else {
                    break
                }
            }

            // Only reached when no ancestor matched; if the activity is not an owner either,
            // attaching fails with an IllegalStateException rather than leaving featureOwner
            // uninitialized.
            if (this.getActivity() is PageCoralHealthFeatureApi.Owner) {
                ownerCandidate = getActivity()
                if (ownerCandidate is PageCoralHealthFeatureApi.Owner) {
                    featureOwner = ownerCandidate
                    return
                }
            }

            throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) " +
                "implements listener ${PageCoralHealthFeatureApi.Owner::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()

        viewModel
            .openDashboardFragmentLiveData
            .observe(viewLifecycleOwner) {
                // With an eventId the notifications variant of the dashboard is opened, otherwise
                // the plain one; both replace the container without a back stack entry, so the
                // dashboard is the base screen of this container.
                eventId?.let {
                    openFragment(DashboardFragment.createFragmentForNotifications(it))
                } ?: openFragment(DashboardFragment.createFragment())
            }
    }

    override fun onDashboardNotificationsClick() {
        // Added to the back stack so Back pops it and returns to the dashboard it replaced.
        openFragment(notificationListFeatureApi.getNotificationListFragment(), addToBackStack = true)
    }

    override fun onDashboardOpenProgramsClick() {
        featureOwner.onOpenProgramsClick()
    }

    override fun onDashboardOpenActiveProgramsClick(programParticipation: ProgramParticipation) {
        featureOwner.onOpenActiveProgramClick(programParticipation)
    }

    override fun onAllScheduleListChecked() {
        featureOwner.onAllScheduleListChecked()
    }

    override fun onAuthError() {
        featureOwner.onAuthError()
    }

    /**
     * Replaces whatever occupies fragmentContainerView in the child fragment manager;
     * addToBackStack defaults to false, so only explicitly stacked screens can be popped.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .apply { if (addToBackStack) { addToBackStack(null) } }
            .commit()
    }
}
