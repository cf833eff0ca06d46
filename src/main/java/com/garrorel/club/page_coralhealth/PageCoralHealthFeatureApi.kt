/*
 * Declares the feature's entry points: three methods that return Fragments, one of them keyed by
 * an event id, plus a nested Owner interface of callbacks for opening programs, auth errors and a
 * fully checked schedule list.
 */
package com.garrorel.club.page_coralhealth

import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.program.ProgramParticipation

interface PageCoralHealthFeatureApi {
    fun getPageCoralHealthFragment(): Fragment

    fun getPageCoralHealthFragmentForNotifications(eventId: String): Fragment

    fun getWinnerFragment(): Fragment

    interface Owner {
        fun onOpenProgramsClick()
        fun onOpenActiveProgramClick(programParticipation: ProgramParticipation)
        fun onAuthError()
        fun onAllScheduleListChecked()
    }
}
