/*
 * Declares how other code gets the main screen as a fragment: plain, with an event id, for a
 * password change or for program details.
 */
package com.garrorel.club.main

import androidx.fragment.app.Fragment

interface MainFeatureApi {
    fun getMainFragment(): Fragment

    fun getMainFragmentWithEventId(eventId: String): Fragment

    fun getMainFragmentForChangePassword(login: String, code: String): Fragment

    fun getMainFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): Fragment

    fun setEventIdInMainFragment(eventId: String)
}
