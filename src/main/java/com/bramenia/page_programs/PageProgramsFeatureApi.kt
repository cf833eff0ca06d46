/*
 * Declares what the programs feature exposes to its host: methods that build Fragments for the
 * program list, sharing, payment and detail screens, and two callback interfaces the host
 * implements. Owner receives navigation requests such as payment, sharing, program creation and
 * auth errors. PaymentOwner declares only the locale reset.
 */
package com.bramenia.page_programs

import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation

interface PageProgramsFeatureApi {

    interface Owner {
        fun onNeedOpenProgramPayment(program: Program)
        fun onNeedResetLocale()
        fun onCreateProgramClick()
        fun onProgramOrderCompleted()
        fun onShareLinkClick(program: Program)
        fun onAuthError()
    }

    interface PaymentOwner {
        fun onNeedResetLocale()
    }

    fun getPageProgramsFragment(): Fragment
    fun getSharingFragment(program: Program): Fragment
    fun getProgramPaymentFragment(program: Program): Fragment
    fun getPageProgramsFragmentForProgramDetails(programId: Long): Fragment
    fun getPageProgramsWithEventIdFragment(eventId: String): Fragment

    /**
     * An overload of the programId variant that also takes a healthAssistantLogin.
     */
    fun getPageProgramsFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): Fragment
    fun getPageProgramsFragmentForProgramParticipationDetails(programParticipation: ProgramParticipation): Fragment
}
