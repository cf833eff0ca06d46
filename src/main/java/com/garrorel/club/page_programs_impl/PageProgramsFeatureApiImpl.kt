/*
 * Implements the programs feature's public API by forwarding each request to a static factory on
 * the matching fragment class. Callers outside the feature get screens through this class instead
 * of calling those factories themselves. It holds no state, so one instance can serve any number
 * of calls in any order.
 */
package com.garrorel.club.page_programs_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.page_programs_impl.ui.page_programs.view.PageProgramsFragment
import com.garrorel.club.page_programs_impl.ui.program_payment.view.ProgramPaymentFragment
import com.garrorel.club.page_programs_impl.ui.share_link.view.ShareLinkFragment
import com.bramenia.page_programs.PageProgramsFeatureApi

import javax.inject.Inject

class PageProgramsFeatureApiImpl @Inject constructor() : PageProgramsFeatureApi {

    override fun getPageProgramsFragment(): PageProgramsFragment = PageProgramsFragment.createFragment()

    /**
     * These entry points all build PageProgramsFragment and differ only in what picks its starting
     * content: nothing, an event id, a program id with or without a health assistant login, or a
     * participation.
     */
    override fun getPageProgramsFragmentForProgramDetails(
        programId: Long,
        healthAssistantLogin: String
    ): Fragment = PageProgramsFragment.createFragmentForProgramDetails(programId, healthAssistantLogin)

    override fun getPageProgramsWithEventIdFragment(eventId: String): PageProgramsFragment =
        PageProgramsFragment.createFragmentWithEventId(eventId)

    override fun getPageProgramsFragmentForProgramDetails(programId: Long): Fragment =
        PageProgramsFragment.createFragmentForProgramDetails(programId)

    override fun getPageProgramsFragmentForProgramParticipationDetails(programParticipation: ProgramParticipation): Fragment =
        PageProgramsFragment.createFragmentForProgramParticipationDetails(programParticipation)

    /**
     * The sharing and payment screens each take the whole Program rather than an id.
     */
    override fun getSharingFragment(program: Program): ShareLinkFragment =
        ShareLinkFragment.createFragment(program)

    override fun getProgramPaymentFragment(program: Program): Fragment =
        ProgramPaymentFragment.createFragment(program)

}
