/*
 * Hands out the clients feature's fragments by delegating to each fragment's createFragment
 * factory, and keeps no state of its own.
 */
package com.garrorel.club.page_clients_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.page_clients.PageClientsFeatureApi
import com.garrorel.club.page_clients_impl.ui.client_status.view.ClientStatusFragment
import com.garrorel.club.page_clients_impl.ui.page_client.view.PageClientsFragment

import javax.inject.Inject

class PageClientsFeatureApiImpl @Inject constructor() : PageClientsFeatureApi {

    override fun getPageClientsFragment(): Fragment =
        PageClientsFragment.createFragment()

    /**
     * The arguments go to createFragment in the order avatar, name, userLastHealth, which differs
     * from this method's name, avatar order. Keep the two matched when changing either signature.
     */
    override fun getClientStatusFragment(
        name: String,
        avatar: String,
        userLastHealth: UserLastHealth
    ): Fragment =
        ClientStatusFragment.createFragment(avatar, name, userLastHealth)
}
