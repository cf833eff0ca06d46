/*
 * Declares what the clients feature offers other modules: fragments for the clients page and a
 * client status screen, plus the callbacks an Owner must handle.
 */
package com.garrorel.club.page_clients

import androidx.fragment.app.Fragment

import com.garrorel.club.core_entity.client.UserLastHealth

interface PageClientsFeatureApi {

    interface Owner {

        fun onPageClientsChooseProgramClick()

        fun onClientStatusClick(name: String, avatar: String, userLastHealth: UserLastHealth)

        fun onAuthError()
    }

    fun getPageClientsFragment(): Fragment

    fun getClientStatusFragment(name: String, avatar: String, userLastHealth: UserLastHealth): Fragment

}
