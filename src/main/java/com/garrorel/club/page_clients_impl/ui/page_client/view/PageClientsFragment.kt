/*
 * Hosts the clients section by swapping child screens (client list, profile, health,
 * notifications) into one container and showing the tags screen over them. Actions it does not
 * handle itself go to an owner that is resolved when the fragment is attached, before any listener
 * callback can run. The view model's event decides when the client list is put in the container.
 */
package com.garrorel.club.page_clients_impl.ui.page_client.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.notificationlist.NotificationListFeatureApi
import com.garrorel.club.page_clients.PageClientsFeatureApi
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.injector
import com.garrorel.club.page_clients_impl.ui.client_health.view.ClientHealthFragment
import com.garrorel.club.page_clients_impl.ui.client_profile.view.ClientProfileFragment
import com.garrorel.club.page_clients_impl.ui.clients.view.ClientsFragment
import com.garrorel.club.page_clients_impl.ui.page_client.viewmodel.PageClientsViewModel
import com.garrorel.club.page_clients_impl.ui.tags.view.TagsFragment
import javax.inject.Inject

class PageClientsFragment : BaseFragment<PageClientsViewModel>(
    PageClientsViewModel::class,
    R.layout.page_clients_fragment_page_clients
), ClientsFragment.Listener, ClientProfileFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    @Inject
    lateinit var notificationListFeatureApi: NotificationListFeatureApi

    private lateinit var featureOwner: PageClientsFeatureApi.Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes first, so notificationListFeatureApi and the factory are set before any
        // callback or view creation uses them.
        injector.inject(this)
        // The owner is the target fragment, else the nearest parent fragment, else the activity
        val targetFragment = targetFragment as? PageClientsFeatureApi.Owner
        // Each pass climbs one parent level, and the first ancestor implementing Owner wins. When
        // no parent remains, the activity is checked once before stopping. For example, if this
        // fragment sits in A inside B and only B implements Owner, the loop visits A, then B, and
        // returns B.
        featureOwner = targetFragment ?: run {
            var parentFragment: Fragment? = this
            var parentFragmentListener: PageClientsFeatureApi.Owner? = null
            do {
                // The force-unwrap never meets null, because the loop starts at this fragment and
                // breaks on the first null parent.
                parentFragment = parentFragment!!.parentFragment
                if (parentFragment == null) {
                    if (activity is PageClientsFeatureApi.Owner) {
                        parentFragmentListener = activity as? PageClientsFeatureApi.Owner
                    }
                    break
                }
                if (parentFragment is PageClientsFeatureApi.Owner) {
                    parentFragmentListener = parentFragment
                    break
                }
            } while (true)
            parentFragmentListener
        } ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${PageClientsFeatureApi.Owner::class.java.simpleName}")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()
        // Each event replaces whatever the container shows with a new client list and adds no
        // back-stack entry.
        viewModel.openClientsFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(ClientsFragment.createFragment())
        }
    }

    override fun onClientsNotificationsClick() {
        openFragment(notificationListFeatureApi.getNotificationListFragment(), addToBackStack = true)
    }

    /**
     * This callback, onClientStatusClick and onAuthError are handed straight to the owner resolved
     * in onAttach.
     */
    override fun onClientsChooseProgramClick() {
        featureOwner.onPageClientsChooseProgramClick()
    }

    override fun onClientClick(clientId: Long, userLastHealth: UserLastHealth?) {
        // Profile, health and notification screens are pushed on the child back stack, so back
        // returns to the screen they replaced.
        openFragment(
            ClientProfileFragment.createFragment(
                clientId,
                userLastHealth
            ), addToBackStack = true
        )
    }

    override fun onClientStatusClick(
        name: String,
        avatar: String,
        userLastHealth: UserLastHealth
    ) {
        featureOwner.onClientStatusClick(name, avatar, userLastHealth)
    }

    override fun onAuthError() {
        featureOwner.onAuthError()
    }

    override fun onClientHealthClick(clientProfile: ClientProfile) {
        openFragment(
            ClientHealthFragment.createFragment(
                clientProfile
            ), addToBackStack = true
        )
    }

    override fun onClientTagsClick(clientId: Long) {
        // Shown through the child fragment manager with no tag and outside the container, so the
        // current screen stays beneath it.
        TagsFragment.createFragment(clientId = clientId)
            .show(childFragmentManager, null)
    }

    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        val transaction = childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        fun createFragment() = PageClientsFragment()
    }
}
