/*
 * The pager feature's public contract. It builds the pager fragment, either plain or opened on an
 * event or on program details. Owner is the callback set the host implements to handle navigation,
 * auth errors, locale resets, payment, sharing and client status requests.
 */
package com.garrorel.club.pager

import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_entity.program.Program

interface PagerFeatureApi {

    fun getPagerFragment(): Fragment
    fun getPagerFragmentWithEventId(eventId: String): Fragment
    fun getPagerFragmentForProgramDetails(programId: Long): Fragment
    /**
     * Same as the overload above, but also passes a health assistant login through to the
     * fragment.
     */
    fun getPagerFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): Fragment

    interface Owner {

        fun onCreateProgramClick()

        fun onAuthError()

        fun onNeedResetLocale()

        fun onNeedOpenProgramPayment(program: Program)

        fun onShareLinkClick(program: Program)

        fun onAllScheduleListChecked()

        fun onClientStatusClick(
            name: String, avatar: String, userLastHealth: UserLastHealth
        )
    }
}
