/*
 * Implements MainFeatureApi by passing each request's arguments to the matching MainFragment
 * factory method, so every getter call returns a new fragment.
 */
package com.garrorel.club.main_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.main.MainFeatureApi
import com.garrorel.club.main_impl.ui.main.view.MainFragment

import javax.inject.Inject

class MainFeatureApiImpl @Inject constructor() : MainFeatureApi {
    override fun getMainFragment(): Fragment = MainFragment.createFragment()

    override fun getMainFragmentWithEventId(eventId: String): Fragment = MainFragment.createFragment(eventId)

    override fun getMainFragmentForChangePassword(login: String, code: String): Fragment =
        MainFragment.createFragmentForChangePassword(login, code)

    override fun getMainFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): Fragment =
        MainFragment.createFragmentForProgramDetails(programId, healthAssistantLogin)

    /**
     * Writes the id to a property reached through the MainFragment class rather than an instance,
     * so it is not tied to any one fragment.
     */
    override fun setEventIdInMainFragment(eventId: String) { MainFragment.eventId = eventId }
}
