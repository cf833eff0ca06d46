/*
 * Implements the pager contract by passing each call to the matching PagerFragment factory and
 * returning its fragment unchanged. The constructor takes no arguments and is marked for
 * injection, so Dagger can supply it wherever the interface is bound.
 */
package com.garrorel.club.pager_impl

import androidx.fragment.app.Fragment
import com.garrorel.club.pager.PagerFeatureApi
import com.garrorel.club.pager_impl.ui.pager.view.PagerFragment
import javax.inject.Inject

class PagerFeatureApiImpl @Inject constructor() : PagerFeatureApi {

    override fun getPagerFragment(): Fragment {
        return PagerFragment.createFragment()
    }

    override fun getPagerFragmentWithEventId(eventId: String): Fragment {
        return PagerFragment.createFragmentWithEventId(eventId)
    }

    override fun getPagerFragmentForProgramDetails(programId: Long): Fragment {
        return PagerFragment.createFragmentForProgramDetails(programId)
    }

    override fun getPagerFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): Fragment {
        return PagerFragment.createFragmentForProgramDetails(programId, healthAssistantLogin)
    }
}
